package app.drug.ui;

/**
 * One memo row: memo_id, the day text "yyyy-MM-dd HH:mm" and the decrypted memo text.
 */
public class Memo {
    public int id;
    public String dateTime;
    public String memo;

    public Memo(int id, String dateTime, String memo) {
        this.id = id;
        this.dateTime = dateTime;
        this.memo = memo;
    }
}
