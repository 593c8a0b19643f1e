/*
 * Shows a confirmation dialog whose button wipes the app's local database, refills it with default
 * data and rebuilds today's medication schedule. The click handler clears twelve tables through
 * ReminderDatabase, asks mainActivity to copy bundled data back in, then seeds default time slots
 * and FAQ rows through this class's insertSchedule and insertFaq. It then drives its own
 * UserInfoFragment instance to delete and recreate schedule and drug-check rows for the transplant
 * type stored in preferences. Alarm work for each dose time goes through the AlarmScheduler calls,
 * at most once per slot. The steps run in a fixed order: delete, reload, seed, rebuild, report the
 * save to mainActivity, then dismiss.
 */
package app.drug.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalnefen.drug.trans.MainActivity;
import com.jalnefen.drug.trans.R;

import app.db.ReminderDatabase;
import app.util.AlarmScheduler;
import app.util.CommonUtils;
import app.util.BundleBuilder;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dialog that holds no state between clicks beyond its fields; every change happens synchronously
 * inside the confirm button's click listener, on the thread that delivers the click.
 */
public class DbFileCheckDialog extends Dialog {
    /**
     * Set once in the constructor from the same object that is passed as the Dialog context;
     * checked for null before onRefresh() is called, so a null value only skips the refresh.
     */
    public ScheduleCallbacks callback;
    public Button confirmButton;
    /**
     * A fresh fragment object owned by this dialog and never shown by it; the click handler uses
     * it only as a holder of schedule data and helper methods, filling transplantType and
     * currentDate2 before calling anything that reads them.
     */
    public UserInfoFragment scheduleFragment = new UserInfoFragment();
    /**
     * Read only inside the click handler, to reload bundled data after the wipe and to report the
     * rebuilt schedule through onScheduleSaved.
     */
    public MainActivity mainActivity;

    /**
     * The MainActivity argument is the Dialog's context, the ScheduleCallbacks receiver and the
     * mainActivity the click handler reloads the bundled data through.
     */
    public DbFileCheckDialog(MainActivity mainActivity){
        super(mainActivity);
        this.callback = (ScheduleCallbacks) mainActivity;
        this.mainActivity = mainActivity;
    }

    /**
     * Appends one FAQ row by building a literal INSERT statement rather than binding parameters;
     * each string goes through escapeSql so that an embedded apostrophe cannot end the SQL literal
     * early. faq_type is written as a quoted literal too, so type 1 is sent as '1' and the
     * column's own type decides how it is stored.
     */
    public void insertFaq(String faq_day, String faq_person, String faq_title,String faq_content, int faq_type){

        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        // The column list and the VALUES list must stay in the same order; for example a title of
        // it's is written as 'it''s', which the database reads back as it's.
        String SQL = "insert into " + ReminderDatabase.faqTable +
                "( faq_day , faq_person, faq_title, faq_content, faq_type ) " +
                "VALUES ('" + escapeSql(faq_day) + "','" + escapeSql(faq_person) + "','" + escapeSql(faq_title) + "','" + escapeSql(faq_content) + "','" + faq_type + "')";

        // Any failure from execute is caught and its message is read but discarded, so a failed
        // insert leaves no trace and the caller carries on with the next row.
        try{
            reminderDatabase.execute(SQL);
        }catch(Exception e){
            e.getMessage();
        }
    }

    /**
     * Adds one default time slot: a display label, its HH:mm time, and is_default written as a
     * quoted number. Same literal-building and quote-escaping approach as insertFaq, with errors
     * dropped in the same way.
     */
    public void insertSchedule(String time, String schedule_time, int is_default){
        ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

        // For example insertSchedule("아침 식전", "08:00", 1) produces VALUES ('아침 식전','08:00','1').
        String SQL = "insert into " + ReminderDatabase.timeTable +
                "( time , schedule_time, is_default)" +
                " VALUES ('" + escapeSql(time) +"','" + escapeSql(schedule_time) +"','" + is_default +"')";

        try{
            reminderDatabase.execute(SQL);
        }catch(Exception e){
            e.getMessage();
        }

    }

    // SQL 문자열 리터럴 안의 작은따옴표를 이스케이프
    private static String escapeSql(String value) {
        // Doubles every single quote so the value can sit inside '...' in SQL: it's becomes it''s.
        // A null value stays null, and string concatenation then writes the four letters null
        // between the quotes, so the stored text is 'null', not SQL NULL.
        return value == null ? null : value.replace("'", "''");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView and findViewById so the Dialog's window exists when the
        // layout is attached.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.db_file_check_dialog);

        // The id must exist in db_file_check_dialog, otherwise findViewById returns null and the
        // next line throws.
        confirmButton = findViewById(R.id.dialog_btn1);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whole reset sequence. Tables are emptied first, bundled data is copied back,
                // default slots and FAQs are seeded, the schedule for today is rebuilt, then the
                // save is reported and the dialog closes; later steps read rows written by earlier
                // ones, so the order matters.
                ReminderDatabase reminderDatabase = ReminderDatabase.getInstance(getContext());

                // One DELETE without a WHERE clause per table, so every row of these twelve tables
                // is removed, including user, memo and test-result data.
                String SQL1 = "delete from " + ReminderDatabase.kidneyDrugTable;
                String SQL2 = "delete from " + ReminderDatabase.lungDrugTable;
                String SQL3 = "delete from " + ReminderDatabase.liverDrugTable;
                String SQL4 = "delete from " + ReminderDatabase.memoTable;
                String SQL5 = "delete from " + ReminderDatabase.faqTable;
                String SQL6 = "delete from " + ReminderDatabase.userTable;
                String SQL7 = "delete from " + ReminderDatabase.timeTable;
                String SQL8 = "delete from " + ReminderDatabase.testResultTable;
                String SQL9 = "delete from " + ReminderDatabase.scheduleTable;
                String SQL10 = "delete from " + ReminderDatabase.scheduleCheckTable;
                String SQL11 = "delete from " + ReminderDatabase.conditionTable;
                String SQL12 = "delete from " + ReminderDatabase.videoTable;

                // All twelve deletes share one try block: if one throws, the deletes after it are
                // skipped, yet the handler still goes on to reload and seed.
                try{
                    reminderDatabase.execute(SQL1);
                    reminderDatabase.execute(SQL2);
                    reminderDatabase.execute(SQL3);
                    reminderDatabase.execute(SQL4);
                    reminderDatabase.execute(SQL5);
                    reminderDatabase.execute(SQL6);
                    reminderDatabase.execute(SQL7);
                    reminderDatabase.execute(SQL8);
                    reminderDatabase.execute(SQL9);
                    reminderDatabase.execute(SQL10);
                    reminderDatabase.execute(SQL11);
                    reminderDatabase.execute(SQL12);
                }catch(Exception e){
                    e.getMessage();
                }
                // Runs after the deletes so the copied rows land in the emptied tables; both calls
                // receive false.
                mainActivity.copyExcelDataToDatabase2(false);
                mainActivity.copyExcelToDatabase(false);

                // Lets the host screen redraw from the reloaded tables before the time slots and
                // FAQs below are added.
                if (callback != null) {
                    callback.onRefresh();
                }
                // Nine default slots, each a label plus an HH:mm time with is_default set to 1.
                // The labels used later when building today's schedule (아침 7시, 아침 식후, 저녁 식후, 저녁
                // 8시, 자기 전) are among these.
                insertSchedule("아침 7시","07:00", 1);
                insertSchedule("아침 식전","08:00", 1);
                insertSchedule("아침 식후","09:00", 1);
                insertSchedule("점심 식전","12:00", 1);
                insertSchedule("점심 식후","13:00", 1);
                insertSchedule("저녁 식전","15:00", 1);
                insertSchedule("저녁 식후","18:00", 1);
                insertSchedule("저녁 8시","20:00", 1);
                insertSchedule("자기 전","22:00", 1);


                // FAQ seed rows. Going by their text, faq_type 0 marks the liver transplant
                // entries, 1 the kidney entries and 2 the pancreas entries; every row uses the
                // same day and author values.
                insertFaq("2015-02-11","관리자","간이식을 하게 되는 환자는 주로 어떤 질환인가요?",
                        "간이식의 대상이 되는 질환은 다음과 같습니다.\n" +
                                "담도질환과 관련된 간경화, 경화성 담도질환\n" +
                                "만성활동성간염으로 인한 간경화상태, 알콜성 간경화\n" +
                                "버드키아리 증후군, 급성전격성 간부전\n" +
                                "원발성 간암, 윌슨씨병 등.",0);

                insertFaq("2015-02-11","관리자","간이식의 적절한 시기는 언제 인가요?",
                        "간이식은 수술 후 거부반응이 오거나 이식 된 간이 제기능을 못할 때 원상태로 돌이킬 수 없기 때문에 수술은 신중하게 고려하여야 합니다. " +
                                "검사상의 이상이나 증상이 없는 간경변의 경우 이식수술은 요하지 않습니다.\n다음과 같은 증상이 자주 나타나게 될 때 간이식을 고려하게 됩니다.\n" +
                                "\n첫째, 알부민이 떨어져 복수가 심해 주기적으로 빼주어야 하는 경우입니다.\n둘째, 혈액응고 수치가 심하게 지연되어 출혈이 잦고 멍이 심하게 듭니다.\n" +
                                "셋째, 황달 수치가 높아 얼굴이나 눈이 노랗게 변합니다.\n넷째, 암모니아 수치가 올라 자주 의식이 없어집니다. 이런 증상 중 몇 가지가 반복될 때 담당 주치의와 이식에 대해 상담하시면 됩니다.",0);

                insertFaq("2015-02-11","관리자","생체부분 간이식시, 부분을 절제하여 준다고 하던데 기증자는 ..",
                        "물론 수술 전 간 초음파나 CT검사를 통해 기증자의 간기능이나 크기를 확인 후 문제가 없다고 판단 될 때 이식을 하게 됩니다. 대개는 간우엽을 기증하게 되고 전체간의 60~65% 정도를 기증하게 됩니다. 수술 후 약 3개월 정도가 지나면 간은 재생이 되므로 기증 후 큰 문제가 없는 것으로 보고되고 있습니다.",0);

                insertFaq("2015-02-11","관리자","뇌사자로부터 간이식을 받으려면 얼마나 기다려야 할까요?",
                        "현재는 대기자는 많고 뇌사장기 기증자는 적기 때문에 대기 기간이 얼마 정도인지 알 수가 없습니다. 간 이식의 경우 환자의 응급도가 중요한 요인이 되기 때문에 가장 위급한 분에게 우선으로 장기가 분배되고 응급 환자 n없는 경우 대기 기간이 긴 환자에게 순서가 돌아가게 됩니다.",0);

                insertFaq("2015-02-11","관리자","간이식후에 원래 있던 간질환이 재발할 가능성은 없나요?",
                        "B형 간염과 간암은 재발이 가능합니다.\n" +
                                "B 형 간염 재발을 예방하기 위해 항바이러스제제와 헤파빅을 사용하지만 5년에 약5% 정도는 재발할 수 있습니다.\n" +
                                "간암의 경우는 약 15%에서 재발이 가능합니다. C형 간염의 경우 재감염은 되나 대부분 간경화로 진행되지는 않습니다.\n" +
                                "그 밖에의 질환은 흔하지는 않지만 재발의 가능성은 있습니다.",0);

                insertFaq("2015-02-11","관리자","이식에 따른 비용은 얼마나 되나요?",
                        "간이식은 막대한 경비가 소요됩니다. 수혜자의 경우 약 4주의 입원치료를 기준으로 합병증 없이 퇴원하게 된다면 수술과 입원기간에만 약3천5백~5천만원 정도의 비용이 소요되고 퇴원 후에는 복용하는 약물에 따라 약간의 차이가 있지만 약 한 달에 60~70만원 정도의 경비가 듭니다. 만약 통원 치료 중 재입원을 하게 된다면 입원사유에 따라 적게는 300~400만원 많게는 600~700만원 정도의 비용이 소요 됩니다. 그러므로 퇴원 후 처음 1년 동안 추가로 1000~5000만원 정도의 비용은 준비해 두셔야 합니다. 생체기증자의 경우 수술 전 검사비용이 비보험으로 약 100만원 소요되고 수술 후 입원 치료 비용은 약 600만원 정도 듭니다. 퇴원 후 약 2회정도 외래 통원 치료가 필요합니다. 만약 뇌사자로부터 간을 기증받은 경우에는 뇌사자 진료비 명목으로 뇌사자를 관리하고 있는 병원으로 380만원을 지불하셔야 합니다.",0);

                insertFaq("2015-02-11","관리자","이식 후 면역억제제를 평생사용해야 하나요?",
                        "면역억제제는 이식 후 평생 사용하는 것을 원칙으로 합니다. 급성 거부 반응을 예방하기 위해서 수술 초기에는 면역억제제의 양을 늘였다가 신체가 이식한 간에 적응하게 되면, 이식 거부반응을 조절하는데 필요한 약의 복용양은 감소하게 됩니다. 간혹 약을 중간에 임의로 줄이거나 빼 먹는 분들이 있는 데 처음에는 잘 모르지만 대개는 거부 반응으로 이어지게 됩니다.",0);

                insertFaq("2015-02-11","관리자","거부반응이란 무엇인가요?",
                        "우리의 면역 체계는 체내에 들어오는 이물질을 인식, 공격함으로써 박테리아나 바이러스로 인한 신체를 보호합니다. 일단 간이식을 받고 나면 환자 몸 안에서 이식 받은 간을 이물질로 인식을 하여 면역기전은 간을 공격하게 됩니다. 면역억제제는 바로 이렇게 간이식을 받은 후 간이 환자 자신의 면역체계에 의해 공격받는 것으로부터 보호하기 위해서 투여 됩니다. 그러나 불행히도 열명 중 여섯 명의 환자에서는 간이식 받고 입원 중이거나 통원 치료 중 거부반응으로 약물 치료를 받게 됩니다. 아주 드문 경우에는 재이식이 필요하게 될 수도 있습니다, 시간이 지날수록 거부반응이 나타나는 경우가 감소 하게 되지만 그 위험성은 항상 존재합니다.\n" +
                                "거부반응의 증상은 다음과 같습니다.\n" +
                                "- 발열(미열이 지속되거나 38℃ 이상의 고열)\n" +
                                "- 피로\n" +
                                "- 오심과 구토\n" +
                                "- 혈액검사상에서 간기능 이상\n" +
                                "- 황달\n" +
                                "일단 거부반응이 의심되면 간조직 생검을 실시합니다. 조직생검은 간의 극히 작은 일부분을 채취해 현미경으로 보는 방법으로 거부반응을 진단하는 가장 믿을 만하며 확실한 방법입니다.",0);

                insertFaq("2015-02-11","관리자","장기이식 후 왜 감염에 민감해지는 걸까요?",
                        "거부 반응을 예방하기 위해 면역 반응을 억제하는 면역억제제를 복용하게 되기 때문에 이식받은 환자의 면역기능은 저하되어 있고,우리 몸은 감염에 아주 민감해 집니다. 그래서 외부의 박테리아, 바이러스, 결핵, 진균 등에 감염될 확률이 높아지고 잘 낫지도 않습니다. 따라서 감염에 노출되는 것을 피해야 하겠습니다.\n" +
                                "감염의 증상은 다음과 같습니다.\n" +
                                "- 발열 (반복되는 미열과 갑작스런 고열)\n" +
                                "- 기침이나 목에 따끔거리는 통증\n" +
                                "- 소변의 색갈이 뿌엿거나 악취가 나고\n" +
                                "- 수술상처부위의 발적, 동통이나 분비물이 있는 경우\n" +
                                "- 만일 감염이 의심된다면 입원치료를 받는 경우가 있을 수 있습니다.",0);

                insertFaq("2015-02-11","관리자","간이식 성공률은 얼마입니까?",
                        "수술 후 외과적 문제 없이 4주이내 퇴원하는 것을 말하며, 약 90~95% 정도로 보고 있습니다.\n" +
                                "간경화환자에서 합병증 발병시 1년 생존율이 30%정도인 점을 감안한다면 우수한 성적입니다.",0);

                insertFaq("2015-02-11","관리자","말기 간질환이란?",
                        "간의 구조\n" +
                                ": 복강 내의 우측상복부에 위치하고 우측 갈비뼈 후방에 있으며 크기는 성인의 경우 자신 몸무게의 약 2%을 차지하며 \n" +
                                "약 100~1500g정도이다.\n" +
                                "간의 기능\n" +
                                " - 에너지 대사 조절\n" +
                                "\n" +
                                " - 단백질, 효소, 비타민 합성/ 담즙 생산\n" +
                                "  \n" +
                                " - 해독 작용\n" +
                                "  \n" +
                                " - 장에서 흡수된 세균 제거 ",0);

                // Same title as the row above; insertFaq does no duplicate check, so both INSERTs
                // are issued as separate entries.
                insertFaq("2015-02-11","관리자","말기 간질환이란?",
                        "말기 간질환이란?\n" +
                                ": 간이 더이상  정상적인 기증을 상실하고 간경변증이 진행되어 이로 인해 여러 가지 합병증이 생기는 간질환의 상태\n" +
                                "\n" +
                                " 간경화란? \n" +
                                ": 만성적으로 간의 염증이 계속되어 거듭되는 간조직의 손상과 염증세포의 침윤으로 섬유화가 진행되어 두꺼운 섬유질이\n" +
                                "  형성되고, 살아 남은 간세포는 재생과정을 통해 재생결절이 혀성되는 현상\n" +
                                " 말기 간질환의 원인 질환은?\n" +
                                ": 우리나라에서는 만성 B형 간염이 가장 흔한 원인이며 최근에는 알코올성 간질환이나 만성 C형 간염에 의한 경우가 증가하고\n" +
                                "  있는 추세이다. 그 외에도 자가 면역성 간염,약물에 의한 간염, 지방간 및 지방간염, 윌슨병, 선천성 담도 폐쇄증을 포함한\n" +
                                "  담도계 질환,. 간정맥 폐쇄질환(버드-키아리 증후군)등이 원인이다.\n" +
                                " 말기 간질환의 주요 증상 및 합병증\n" +
                                ": 간성혼수, 황달 및 간장색 소변, 복수, 복막염, 위 및 식도 정맥류 출혈 ",0);

                // First entry with faq_type 1; all rows from here up to the pancreas section use
                // type 1.
                insertFaq("2015-02-11","관리자","신장의 구조와 기능",
                        "신장의 구조\n" +
                                "\n" +
                                "등쪽에 위치하며 척추 양쪽 허리 바로 위에 있습니다.\n" +
                                " 크기는 주먹크기 정도로 무게는 약 150g정도이며 완두콩 모양입니다.\n" +
                                "\n" +
                                "신장의 기능\n" +
                                "\n" +
                                "우리 몸안의 노폐물을 소변을 통해서 제거해줍니다.\n" +
                                "우리 몸안의 수분과 전해질 균형을 유지해줍니다.\n" +
                                "혈액과 체액의 전해질 및 산염기 평형을 유지합니다.\n" +
                                "정상적인 호르몬 균형을 갖도록 도와줍니다.\n" +
                                "혈압을 조절해주는 중요한 호르몬을 분비합니다.\n" +
                                "적혈구가 만들어지도록 자극하는 중요한 호르몬을 분비하여 빈혈을 예방합니다.",1);

                // This title is also used by the next row; each is inserted on its own with
                // different content.
                insertFaq("2015-02-11","관리자","신부전의 원인 질환은 무엇인가?",
                        "급성신부전\n" +
                                "\n" +
                                "수시간 또는 수일이내에 매우 급격히 신장기능이 떨어지는 것으로 치료를 받게 되면 대부분 수주이내에 다시 신장기능이\n" +
                                " 돌아오게 되는 경우를 말합니다.\n" +
                                "\n" +
                                "만성신부전\n" +
                                "\n" +
                                "긴 시간 동안에 걸쳐 신장기능이 점차 감소하는 것을 의미하며 보통 첫번째 증상이 피로감을 쉽게 느끼는 경우가\n" +
                                "대부분입니다.\n" +
                                "심하면 다음의 증상이 진행되게 됩니다.\n" +
                                "\n" +
                                "- 소변보는 횟수의 변화가 있다.\n" +
                                "- 혈뇨나 커피색깔의 소변을 본다.\n" +
                                "- 얼굴, 손, 발등이 붓는다.\n" +
                                "- 허리가 아프다.\n" +
                                "- 혈압이 높다.\n" +
                                "- 입맛이 없고 메슥거리거나 토한다.\n" +
                                "- 집중이 잘 안되고 어지럽거나 두통이 심하다.\n" +
                                "- 숨을 쉴 때 입에서 암모니아같은 냄새가 난다.\n" +
                                "- 온종일 피곤하지만 밤에 깊은 잠을 잘 수 없다.\n" +
                                "- 전신이 가려운 느낌이 점점 심해진다.\n" +
                                "- 체중이 감소하고 주위사람들 보다도 추위에 민감하다\n" +
                                "대부분의 사람들은 모르고 지내다가 신장기능이 20~30% 이하로 감소하게 되면 그때부터 노폐물이 체내에 쌓이는 증상을 경험하게 되고 그때서야 병원을 찾는 경우가 대부분입니다.",1);

                insertFaq("2015-02-11","관리자","신부전의 원인 질환은 무엇인가?",
                        "신부전의 발생 원인은 다양하며 소아, 청년기, 성인 어느때나 모두 나타날 수 있습니다.\n" +
                                "원인 질환을 살펴보면, 만성 사구체 신염이 전체 원인질환의 30~40% 를 차지하며 최근에는 당뇨병성\n" +
                                "신증에 의한 만성 신부전 환자가 증가하고 있습니다.\n" +
                                "다낭신과 같은 유전적 질환과 동맥 경화와 고협압에 의한 신기능 저하가 중요한 원인으로 알려져 있습니다.",1);

                insertFaq("2015-02-11","관리자","말기신부전이란 무엇인가요?",
                        "여러 종류의 원인 질환에 의해 신장기능이 저하되어, 체내에 여러 종류의 노폐물(요독)이 축적되어 전신 증상을 나타내는 증후군을일컫는 말입니다. 신장의 기능이 계속 약화되어 정상기능의 20~30%이하가 되어 신장이 제대로 본래의 기능을 다하지 못하기 때문에 아래와 같은 여러 현상들이 일어납니다.\n" +
                                "\n" +
                                "- 노폐물이 완전히 제거되지 않습니다.\n" +
                                "- 염분과 수분이 충분히 배설되지 않습니다.\n" +
                                "- 혈액내의 전해질 균형이 깨집니다.\n" +
                                "- 혈압조절이 어렵습니다.\n" +
                                "- 빈혈이 생깁니다.\n" +
                                "위와 같은 중독 현상 때문에 신부전 환자는 전신적인 불쾌감과 함께 계속적으로 피곤함을 느끼고 두통, 오심, 구토와 같은 증상으로 고통을 받게 됩니다.",1);

                insertFaq("2015-02-11","관리자","신장이식이란 무엇인가요?",
                        "신장이식수술이란\n" +
                                "정산적인 기능을 가진 신장(공여자의 신장)을 말기신부전환자(수혜자)에게 이식하는 수술을 말합니다.\n" +
                                "신장이식수술시 수혜자의 좌측 또는 우측 하복부에 신장을 이식 하게 됩니다. (본래의 기능이 떨어져 있는\n" +
                                "신장은 대개로 그대로 두지만 간혹 이식 수술전 검사결과에 따라서 신절제술을 받아야 하는 경우도 있을 수 있습니다.)\n" +
                                "신장이식수술후 이식한 신장이 정상적으로 기능을 한다면 본래의 신장이 해야되는 기능을 대신하게 됩니다.\n" +
                                "그렇기 때문에 투석은 하지 않게 되고 여러 가지 전신상태가 예전보다 훨씬 더 나아짐을 느낄 수 있게 됩니다.\n" +
                                "음식이나 수분섭취를 포함한 많은 제한사항에 대해서도 이식후에는 투석할때와는 내용이 많이 달라지게 됩니다.",1);

                insertFaq("2015-02-11","관리자","신장이식의 성공률은 어떻게 되나요?",
                        "전체적으로 이식후 1년 이식신장의 생존률은 95%이상인 것으로 되고 있습니다. 그 이후에는 이식신의 생존률이 매년 약간씩감소되며 생체 기증일 경우를 볼때 5년간의 이식신 생존률이 90%,10년은 85%정도로 보고있습니다.",1);

                insertFaq("2015-02-11","관리자","신장기증은 어떻게 받을 수 있는가?",
                        "신장기증은 크게 생체기증자와 사체기증자로 나눌수 있습니다.\n" +
                                "\n" +
                                "생체기증자\n" +
                                "생체기증자는 혈연 기증자와 비혈연 기증자로 나눌 수 있습니다.\n" +
                                "- 혈연 기증자 : 부모, 형제, 자매, 자녀, 삼촌, 사촌\n" +
                                "- 비혈연 기증아 : 부인 또는 남편, 가족이 아닌 타인\n" +
                                "- 사체기증자 : 기증자는 평상시 건강했으나 어떠한 원인으로 뇌사가 된 경우입니다",1);

                insertFaq("2015-02-11","관리자","신장 제공은 아무나 할 수 있나요? 기증후에 기증자에게는 아무..",
                        "신장 기증자도 수혜자와 마찬가지 철저한 검사를 통해 한쪽 신장을 제공하여도 건강에 이상이 없을지를 검사하게 됩니다.\n" +
                                "기본적으로 혈액형과 조직형이 적합한지, 건강상에 문제가 없는지를 확인해야 하고 무엇보다도 중요한 것은 정말로 신장을기증하고자 하는 의사가 확실한 사람입니다.\n" +
                                "대표적인 신장 제공의 금기사항은 고혈압, 당뇨, 만성감염성 질환 등입니다.\n" +
                                "대개는 신장을 기증하는 것에는 건강상 크게는 문제가 없는 것으로 되어 있지만 보고에 의하면 1000명중에 6명은 기증이후각기 다른 문제가 발생한 것으로 되어 있습니다.",1);

                insertFaq("2015-02-11","관리자","누구나 신장이식을 받을 수 있습니까?",
                        "말기 신부전 환자 중 대부분은 신장이식을 받을 수 있습니다. 그러나  일부는 연령이나 의학적인 상태에 따라 신장이식이 불가능할 수도 있습니다. 일단 주치의의 신장이식 수혜예정 가능성에 대한 일차적인 판단이 중요하고 다음은 신장이식수술 가능성에 대한 검사를 모두 진행 한 후 검사결과를 종합하여 이차적인 판단을 받게 됩니다. 최종적으로 신장이식 수혜가 가능한지에대한 판단이 이루어진 이후에는 신장이식에 대한 환자 본인의 실제적인 마음의 준비를 다시 한번 확인해보는 것이 중요합니다.\n" +
                                "\n" +
                                "< 신이식의 금기사항>\n" +
                                "1. 치료 불가능한 정신이상자\n" +
                                "2. 마약 등의 약물 중독자\n" +
                                "3. 예상 생명기간이 1년 미만인 환자\n" +
                                "4. 나이가 60세 이상인 환자(상대적)\n" +
                                "5. 감염: 활동성 폐결핵, 폐렴, 패혈증, 에이즈\n" +
                                "6. 악성종양 (치료받지 않았거나 치료 받은 후 2년미만)\n" +
                                "7. 소화성 궤양(치료가 안된 경우)\n" +
                                "8. 심혈관계 질환: 관상동맥 질환(치료가 안된 경우)\n" +
                                "9. 요로계통 이상: 방광요관 역류(치료 후 가능)",1);

                insertFaq("2015-02-11","관리자","신장이식수술 위해서는 어떤 검사를 하게 되나요?",
                        "이식전 검사항목은 굉장히 많습니다. 그 이유는 이식후 사용하는 면역억제제 때문입니다. 면역억제제를 사용할 경우 체내에숨어 있던 암이나 암으로 발전할 수 있는 병변들이 악화될 수 있고, 면역억제 상태에서 문제를 일으킬 수 있는 감염성 질환들이활성화 되어 생명을 위협할 수 있습니다.\n" +
                                "그리고 면역억제제는 이미 가지고 있는 동맥경화를 더욱 악화 시켜 급성심근경색 같은 무서운 합병증을 초래할 수 있습니다.\n" +
                                "그러므로 이식전에 철저한 검사를 하여 문제점을 찾아내어 교정가능한 것은 치료후 이식을 진행하게 됩니다.\n" +
                                "이식전 검사항목은 이식센터마다 조금씩 다를 수 있습니다. 다음은 일반적으로 시행하고 있는 검사항목들입니다.",1);

                insertFaq("2015-02-11","관리자","뇌사자로부터 신장을 받을 수도 있습니까?",
                        "뇌사자로부터 신장을 적출하여 신장이식을 하는 것은 사체이식이라고 합니다.\n" +
                                "사체신이식을 받으려면 이식전 검사를 완료후 이식센터를 통하여 국립장기이식관리센터(KONOS)에 등록하여\n" +
                                "사체신이식 대기자(장기이식 대상자)가 되어야 합니다.\n" +
                                "뇌사자가 발생하면 국립장기이식관리센터는 등록된 대상자 중 가장 적합한 환자를 선정하게 됩니다.\n" +
                                "(우선 수혜자를 10명정도 선정한 후 뇌사자와 수혜자의 피를 섞어 거부반응검사 후 음성 결과가 나온 사람 중에서\n" +
                                "2명을 우선순위로 선정합니다. 혹시 앞의 선정자가 어떤 이유로 거절하면 그 다음순위로 넘어가게 됩니다.\n" +
                                "그러나 뇌사자와 혈액형, 조직형이 100% 일치하는 경우에는 지역을 막론하고 1순위가 될 수도 있습니다)",1);

                insertFaq("2015-02-11","관리자","신장이식 수술 후 입원 생활은?",
                        "신장이식수술은 약 4-8시간이 소요됩니다. 수술이 끝나고 난 후에는 바로 중환자실로 옮겨지게 되고 보통 2-3 일동안\n" +
                                "초급성 거부반응의 증상이 있는지, 신장이 잘 기능을 하고 있는지,기타 다른 문제가 생기는지 관찰을 받게 됩니다.\n" +
                                "그 이후에는 이식병동으로 전동하여 2주간 입원치료 후 퇴원하게 됩니다.\n" +
                                "가끔은 신장이 기능을 잘하지 않을 수도 있는데 경우에 따라서는 투석을 하며 기능이 돌아올 때까지기다리며 입원 생활이 길어질 수 있습니다.",1);

                insertFaq("2015-02-11","관리자","약을 복용하게 된다고 하던데요, 무슨약을 언제까지 복용해야 ..",
                        "우리 몸에는 면역기능이라고 하는 것이 있어 스스로 방어하는 기능을 하고 있습니다.\n" +
                                "즉 내 것이 아니라고 인지한 것은 무조건 남이라고 여기고 물리치려고 하는 기능을 말합니다.\n" +
                                "이식을 받은 신장에 대해서도 마찬가지입니다.\n" +
                                "이러한 이식신장을 거부하는 것을 예방하기 위하여 면역을 억제하는 면역억제제를 복용하게 됩니다.\n" +
                                "면역억제제는 이식을 받은 신장이 기능을 하는 한 평생을 복용해야 합니다. 만일 약을 불규칙하게복용하거나 복용을 중단하는 경우에는 이식을 받은 신장을 잃을 수도 있다는 것을 명심해야 합니다.",1);

                // Long answer built from many concatenated lines; nothing here contains an
                // apostrophe, but escapeSql would still double one if a line were edited to
                // include it.
                insertFaq("2015-02-11","관리자","면역억제제의 부작용은 어떤 것이 있나요?",
                        "1) 스테로이드(Steroid) \n" +
                                "- 감염\n" +
                                "- 위장장애\n" +
                                "- 부종 및 고혈압\n" +
                                "- 고관절 허혈괴사\n" +
                                "- 체중 증가 및 얼굴이 동그랗고 보름달처럼 변함(쿠씽형 얼굴), 팔다리가 가늘어짐\n" +
                                "- 당뇨병-새로 당뇨병이 생기거나 기존의 당뇨가 심해짐\n" +
                                "- 피부가 약해지고 쉽게 멍들거나 다치면 회복이 느려집니다.\n" +
                                "- 여드름이나 피부 발적\n" +
                                "- 성장장애\n" +
                                "- 정서변화의 기복이 심해진다.\n" +
                                "- 기타 부작용: 백내장, 녹내장, 근육이나 관절, 뼈의 약화, 경련, 월경 불순, 땀을 많이 흘리는 다한증 등\n" +
                                "2) 사이클로스포린(Cyclosporine A, 산디문 뉴오랄, 사이폴 -N, 젠그라프, 임프란타)\n" +
                                "- 신장독성\n" +
                                "- 신경독성: 손발이 떨릴 수 있습니다.\n" +
                                "- 잇몸비후: 잇몸이 붓고 약해져서 쉽게 피가 납니다.\n" +
                                "- 다모증: 몸에 체모가 증가합니다.\n" +
                                "- 감염: 요로감염, 호흡기 감염, 기타 감염에 대한 위험이 증가합니다.\n" +
                                "- 고혈압, 당뇨\n" +
                                "- 기타 부작용: 오심, 구토, 설사, 경련, 두통, 백혈구 감소 등이 드물게 나타날 수 있습니다.\n" +
                                "3) 아자치오프린(Azothioprine, imuran)\n" +
                                "- 혈액학적 부작용: 골수 억제 작용에 의해 백혈구 감소가 올 수 있으며 이로 인해 감염의 기회가 증가합니다. 간혹 빈혈, 혈소판 감소에 의한 출혈경향이 생길 수도 있습니다.\n" +
                                "- 소화기 부작용: 오심, 구토 및 위장장애 등\n" +
                                "- 간독성에 의한 간염, 황달 등이 생길 수 있습니다.\n" +
                                "- 기타 부작용: 피부발진, 머리털 손실, 발열, 관절통 등이 생길 수 있습니다.\n" +
                                "4) 타크로리무스(FK 506, 프로그랍)\n" +
                                "- 타크로리무스의 부작용은 사이클로스포린과 비슷하나 몇가지 점에서 차이점이 있습니다. 타크로리무스의 경우 당뇨병, 신경독성과 탈모증이 생길 수 있습니다.\n" +
                                "5) 셀셉트(Mycophenolate mofetil)\n" +
                                "- 가장 흔한 부작용은 위장관 합병증입니다. 설사, 구토, 식욕저하가 동반될 수 있습니다. 이러한 경우 반드시 의사와 상의하여 약제의 용량을 줄이거나 끊어야 합니다.\n" +
                                "- 감염의 증가: 셀셉트는 특히 바이러스에 대한 감염을 증가시킵니다.\n" +
                                "- 혈액 및 임프게 부작용: 백혈구감소, 빈혈, 혈소판 저하 등의 골수 억제가 나타날 수 있습니다.\n" +
                                "6) 브레디닌(Mizoribine)\n" +
                                "- 혈액 및 림프계: 백혈구 감소, 혈소판 저하 등의 골수억제가 나타날 수 있습니다.\n" +
                                "- 간기능 이상이나 요산치가 상승할 수도 있습니다.\n" +
                                "- 기타 부작용: 대상포진, 오심, 탈모 등이 드물게 나타날 수 있습니다.\n" +
                                "7) 단클론 항림프구 항체(Monoclonal Antilymphocyte Antibody)\n" +
                                "- OKT3 부작용\n" +
                                "- 과면역 억제효과: 면역기능이 저하되어 림프종이나 폐렴 등이 발현될 수 있습니다.\n" +
                                "- 주사 투여 후 고열, 오한, 두통 등 일반적인 증상과 심하면 호흡곤란, 폐부종, 시력장애, 수전증, 경련 등이 올 수 있습니다.\n" +
                                "- 이종 감작에 의한 OKT3 항체 생성이 60~80%에서 일어날 수 있습니다.\n" +
                                "8) 다클론 항림프구 항체(Polyclonal Antilymphocyte Antibody)\n" +
                                "- 다클론 항림프구 항체 작용이 모든 종류의 백혈구에 미치기 때문에 그 부작용 또한 여러가지로 심각합니다. 혈소판 감소증, 백혈구 감소증, 하원-항체의 복합체에 의한 신장염, 혈청병, 고열 등이 문제되고 있습니다.",1);

                // The title begins with a tab character, which is stored as part of faq_title.
                insertFaq("2015-02-11","관리자","\t약에 대한 부작용이 생기면 약을 복용하는 것을 끊어도 되나요?",
                        "절대 안됩니다.\n" +
                                "약을 계속해서 복용하는 것은 매우 중요합니다.\n" +
                                "만일 약복용을 중단했다고 하면 거부반응의 위험은 더욱 커지게 되고 신장을 잃어버릴 수도 있습니다.\n" +
                                "퇴원 후 외래에서 담당의사에게 부작용의 증상을 충분히 상의를 하고 약물의 종류나 용량을 변경해야지\n" +
                                "이식인 스스로가 변경해서는 절대 안됩니다.",1);

                insertFaq("2015-02-11","관리자","신장이식 후 영양관리는 어떻게 해야 하나요?",
                        "대부분의 신이식 환자들은 이식 받기 전에 여러 가지 제한이 많은 특별한 식이요법을 했을 것입니다. 그리고\n" +
                                "신이식을 받은 직후 약 1개월간은 면역억제제를 다량 복용하게 되어 날음식보다는 익힌 음식이 추천됩니다.\n" +
                                "그러나 신이식을 받고 나서 신장이 제 기능을 하게 됨에 따라 식이제한이 많이 줄어들게 됩니다.\n" +
                                "몸의 상태, 즉 체중과 체내 염분, 칼륨, 노폐물(요소, 크레아티닌) 수치 등에 따라 섭취음식을 조절하는 것은\n" +
                                "필수적인 일이므로 식습관과 메뉴를 정하고 그 방법을 숙지하는 것이 바람직합니다.\n" +
                                "\n" +
                                "1. 적당한 체중의 유지\n" +
                                ":과체중은 고콜레스테롤혈증 및 고혈압을 유발하여 당뇨병, 심장병, 중풍, 암, 담석증, 관절염 등의 빈도가 훨씬 증가됩니다.\n" +
                                "특히 적당한 체중의 조절을 위해서는 지방질, 설탕을 제한해야 할 것 입니다.\n" +
                                "\n" +
                                "2.단백질\n" +
                                ":수술 직후 1개월간은 1.3~1.5Kg/일 정도의 단백질을 섭취해야 하며 그 이후로는 1.1~1.2Kg/일 정도의 단백질을 섭취하는 것이 적절합니다.\n" +
                                "\n" +
                                "3.지방\n" +
                                ":대개 총지방 섭취량은 총열량의 30%정도로 제한하는 것이 좋으며 특히 포화지방의 섭취를 줄이고 불포화지방의 섭취를 증가시켜야 합니다. \n" +
                                "\n" +
                                "4.수분\n" +
                                ":신이식 후에는 몸이 필요한 충분한 수분의 섭취가 필요합니다. 하루 소변량을 기준으로 물의 섭취량을 정하는데 기온과 습도가 적당한 경우에는 호흡으로 증발되는 몸의 수분량과 땀으로 나가는 수분량은 식사량에 포함되는 수분량과 비슷합니다.  \n" +
                                "\n" +
                                "5.염분\n" +
                                ":신이식 후에는 필수 복용약인 스테로이드가 체내에 염분을 축적시켜 고혈압을 악화시킬 수 있고, 사이클로스포린은 약물부작용으로 혈압을 높일 수 있으므로 어느 정도의 염분을 제한하는 것이 필요합니다. 다만 염분 제한 정고다 신이식 전보다 덜합니다.",1);

                insertFaq("2015-02-11","관리자","거부반응이란 무엇인가요?",
                        "신체는 면역체계 (세균이나 바이러스등과 같이 신체에 침입하여 병을 일으키는 이물질로 된 단백성분을  파괴시키는 작용을하는 것)를 가지고 있습니다. 이러한 면역체계가 이식신을 불청객의  단백물질로 간주하여 새 신장을 구성하는 단백(조직적합 항원)을 공격하여 제거하는 것을 거부반응이라고 합니다.\n" +
                                " 거부반응은 그 기전, 조직학적 소견, 임상 증세에 따라 초급성 거부반응, 급성 거부반응, 만성 거부반응으로 구분됩니다.\n" +
                                "초급성 거부반응- 이식수술 중 또는 수술 후 수시간 내에 일어나게 됩니다. 이식신이 갑자기 물렁물렁해지고 커지며 , 색깔이 파래지면서 소변이 안 나옵니다.\n" +
                                " \n" +
                                "급성 거부반응- 보통 이식 후 5일에서 6개월 사이에 일어나며 이후에도 언제든지 일어날 수 있습니다. 거부 반응 초기에    발열, 이식신 압통, 요량 감소, 신기능 저하 등의 소견을 보일 수 있으나 최근 사이클로스포린아나 타크로리무스 사용 이후는 이러한 여러 증상들이 나타나지 않거나 경미한 경우가 많으며 혈액검사에서 크레아티닌 수치만 증가해 있는 경우가 대부분입니다.\n" +
                                " \n" +
                                "만성 거부반응- 이식 후 6개월 이후에 발생하며 단백뇨, 고혈압이 생기며 서서히 신기능 장애가 나타납니다. 급성 거부반응과 달리 발열, 이식신 증대, 압통 등이 없습니다.",1);

                insertFaq("2015-02-11","관리자","신장을 이식하고 난후에 또 다른 문제는 없을까요?",
                        "면역억제제는 이식을 받은 신장을 거부반응으로부터 보호해주기도 하지만 도 감염등에 저항할만한 능력을 약화시키게 됩니다.\n" +
                                "그러므로 감염에 대한 예방에 유의하여야 합니다.",1);

                insertFaq("2015-02-11","관리자","이식 후 감염에 관하여...",
                        "- 감염이 잘 생기는 이유\n" +
                                "면역 억제제는 면역 체계를 억제하는 동시에 감염에 대한 방어기능도 억제 시킵니다.\n" +
                                "초기 수개월 동안은 면역 억제제의 용량이 높은 때이므로 감염의 위험성이 특히 높습니다.\n" +
                                "일반적으로 요도감염이나 호흡기 감염의 위험성이 가장 높습니다. 세균에 의한 감염은 항생제에\n" +
                                "의해 치료되지만 바이러스에 의한 감염은 항생제로 치료되지 않습니다.\n" +
                                "- 감염의 적신호들\n" +
                                "고열-모든 감염의 공통적인 증상\n" +
                                "두통 및 근육통\n" +
                                "호흡기 계통의 감염증상-기침, 가래, 인후통, 객혈, 호흡곤란\n" +
                                "요도 감염의 증상-빈뇨, 배뇨통, 요도 작열감, 소변을 본 후에도 시원하지 않을 때\n" +
                                "급성 위장염 증상-복통, 설사, 구토\n" +
                                "농양-이식신 부위나 수술 상처부위에 고름이 나온 경우\n" +
                                "\n" +
                                "위와 같은 증상이나 증후가 보이면 의료팀에게 즉시 연락을 취하십시오. 이식 초기에는 외출 시 마스크를 착용하는 것이\n" +
                                "좋습니다. 그리고 홍역이나 유행성 이하선염, 수두, 감기 그 밖의 전염성 질환을 앓고 있는 사람과는 접촉을 피하십시오.",1);

                insertFaq("2015-02-11","관리자","예방 접종은 어떻게 해야 하나요?",
                        "- 감염이 잘 생기는 이유\n" +
                                "독감(인플루엔자), 간염 및 폐렴구균에 대한 예방접종이 거의 모든 신이식 환자들에게 필요하며 꼭 필요한 백신은\n" +
                                "신이식 최소 2~4주 전에 접종되어야 합니다. 그리고 신이식을 받고 면역억제제의 용량이 많이 줄어드는 6~12개월 후 다시 재접종을 하는 것이 권장됩니다. \n" +
                                "\n" +
                                "이식 전후에 입원 또는 외래에서 담당의사나 감염내과 의사와 상담 후 필요한 접종을 진행하시면 됩니다.",1);

                // First entry with faq_type 2; the remaining FAQ rows all use type 2.
                insertFaq("2015-02-11","관리자","췌장이식수술이란 어떤 수술입니까?",
                        "췌장에서 전혀 인슐린이 분비되지 않는 당뇨병일 경우 다른 사람의 췌장을 이식하여 치료하는 수술입니다.\n" +
                                "- 췌장단독이식\n" +
                                "인술린의존성 당뇨병환자에서 두가지 이상의 2차 합병증이 계속진행된 경우 \n" +
                                "만성신장질환에 의한 요독증이 발생하기 이전에 예방차원\n" +
                                "- 신장이식 후 췌장이식\n" +
                                "당뇨병성 만성질환 환자에서 성공적으로 이루어진 신장이식 후에 연이어 일어나는 당뇨병 그 자체와 이에 동반 되는 각종 합병증 특히 이식신장에 다시 발생하는 당뇨병성 합병증을 막고자,아니면 이미 타장기에 발생한 당뇨병성 합병증의 진행을 막고자 함.\n" +
                                "- 신장, 췌장동시이식\n" +
                                "췌장과 신장을 동시이식하는 방법으로 인슐린의존성 당뇨병환자가 말기 신부전증이 생겨서 투석을 하고 있거나 곧투석이 필요할 것으로 생각 되는 환자에서 시행",2);

                insertFaq("2015-02-11","관리자","이식 수술은 어떤 상태에서 받아야 하나요?",
                        "인슐린의존성 당뇨병으로서 혈당 조절이 잘 되지 않고 불규칙하며,인슐린 사용에도 불구하고 당뇨병의 합병증이 발생한 경우에 대상이 될 수 있으며, 현재 인슐린치료로서 혈당조절이 잘 되고 있는 경우에는 급히 이식수술을 생각할 필요는 없습니다. 당뇨로 인해 신부전이 진행한 경우, 신췌장 동시 이식을 시행받을 수 있습니다.",2);

                insertFaq("2015-02-11","관리자","췌장이식을 시작한지가 언제이며 현재 그 수준은 어느 정도입니..",
                        "췌장이식은 1966년 미국에서 최초로 시행되었으며, 현재 세계 곳곳에서 시행되고 있습니다.\n" +
                                "췌장이식의결과는 이식 후 췌장의 1년 생존율이 1960년대에 20% 내외였던것이 현재는 75% 이상으로 비교적 양호합니다.\n" +
                                "췌장이식 후 대부분의 환자에서 삶의 질은 현저하게 향상되며, 당뇨병에 의한 2차 합병증도 대부분 호전되거나\n" +
                                "더 이상의 진전이 되지 않았습니다. 그러므로 췌장이식은 현재까지 알려진 인슐린 의존성 당뇨병의 치료 방법 중에서\n" +
                                "가장 좋은 치료법으로 인정받게 되었습니다.",2);

                insertFaq("2015-02-11","관리자","췌장이식 수술후 후유증은 어떻게 나타나나요?",
                        "다른 사람의 췌장을 이식하는 것이기 때문에 거부반응이 생길 수 있어서  췌장기능이 유지되는 한 평생 면역억제제를 사용해야 하며, 면역억제제 자체로도 부작용이 생길 수 있고, 또 이식된 췌장의 기능에 따라 이식 후에도 완전히 인슐린 주사를 중단하지 못하는 경우도 드물게 생길 수 있습니다.",2);

                insertFaq("2015-02-11","관리자","췌도이식이란 어떤 건가요? 대상자는 어떤 질환인가요?",
                        "인슐린을 분비하는 베타-세포를 포함한 소도를 분리하여 간으로 연결되는 간문맥 혈관을 통하여 이식하는 일종의 시술입니다.\n" +
                                "췌도이식대상자는 기본적으로 췌장이식환자와 동일하다고 할 수 있습니다.",2);

                insertFaq("2015-02-11","관리자","췌도이식의 장점과 단점이 궁금합니다.",
                        "장점\n" +
                                "- 췌장이식에 비해 시술이 간편하고 시술시간이 짧습니다.\n" +
                                "- 반복시술이 가능합니다.\n" +
                                "- 췌장소도 분리 후 체외에서 분리된 췌도세포는 항원력이 떨어져 이식 후 생존율이 증가합니다.\n" +
                                "\n" +
                                "단점\n" +
                                "- 공여자로부터 적출된 췌장에서 얻어진 췌도세포의 수가\n" +
                                "  30%정도에 불과하여 이식하는데 충분한 양의 췌도를\n" +
                                "  얻기 힘들다는 것입니다.\n" +
                                "- 췌도동종이식의 경우 이식된 췌도세포의 면역반응으로\n" +
                                "  생착이 어려울 수 있습니다.\n" +
                                "- 췌도동종이식의 경우 일생동안 면역억제제를 복용해야 합니다",2);

                insertFaq("2015-02-11","관리자","췌장을 이식 받으려면 어떻게 해야 하나요?",
                        "췌장이식은 전체 췌장이식, 부분췌장이식, 모두 가능지만, 주로 뇌사자로부터 전체 췌장 이식이 이루어 집니다.\n" +
                                "\n" +
                                "전체 췌장이식은 뇌사자로부터 이식이 가능하며 기증하는 사람이 당뇨병이 있거나 췌장에 직접 외상을 받은 경우이외에는 모두 기증이 가능합니다.",2);

                // Formats the current time once and splits on the single space, so index 0 holds
                // the yyyy-MM-dd part and index 1 the HH:mm part, for example 07:05. Both pieces
                // are passed later to onScheduleSaved.
                String[] splitTime = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.KOREA).format(new Date()).split(" ");
                String todayDateText = splitTime[0];
                String currentTime = splitTime[1];
                // Reads the values saved under user_information; a missing key yields the
                // four-letter string null rather than a Java null, so later equals calls on
                // transplant_type cannot throw NullPointerException.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("user_information", Context.MODE_PRIVATE);
                String usr_id = sharedPreferences.getString("user_id", "null");
                String transplant_type = sharedPreferences.getString("transplant_type", "null");

                // Local copy of the field's reference; all calls below act on the same fragment
                // instance that the field holds.
                UserInfoFragment scheduleFragment = DbFileCheckDialog.this.scheduleFragment;

                // Set before any delete or insert below, because those calls receive it or read it
                // as the day to work on.
                scheduleFragment.currentDate2 = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(new Date());


                // Clears old test results before the schedule is rebuilt.
                scheduleFragment.deleteTestResults();

                // 이식 타입을 기반으로 배열 설정
                scheduleFragment.transplantType = transplant_type;  // 이식 타입 추가
                // transplantType is set on the line above so the fragment holds the same type that
                // is passed here; this fills scheduleItems, which the loop below reads.
                scheduleFragment.loadScheduleItems(transplant_type);

                // Old schedules are removed first so that the rows inserted below do not sit
                // beside earlier ones.
                scheduleFragment.deleteSchedules();

                // Also drops any rows already recorded for today's date before today's rows are
                // recreated.
                scheduleFragment.deleteScheduleByDay(scheduleFragment.currentDate2);

                // Only the exact string 폐 이식 takes the else branch; any other value, including the
                // null placeholder from missing preferences, builds schedules from scheduleItems.
                if (!scheduleFragment.transplantType.equals("폐 이식") ) {

                    // Lets the host refresh after the deletes and before new rows are added.
                    if (scheduleFragment.callback != null) {
                        scheduleFragment.callback.onRefresh();
                    }

                    // 폐 이식이 아닌 모든 수혜자에서 수행되는 로직
                    scheduleFragment.scheduleItems.size();

                    // One flag per dose time in this order: morning, after breakfast, after
                    // dinner, evening, bedtime. Each flag makes the alarm calls for its slot run
                    // once, however many drugs share the slot; with two drugs that both have a
                    // morning dose, two schedule rows and two drug-check rows are written but the
                    // alarm block runs only for the first.
                    boolean[] scheduleItemsSet = new boolean[5];
                    // Walks every loaded item; each item can add up to five schedule rows, one for
                    // each non-empty dose field.
                    for (int i = 0; i < scheduleFragment.scheduleItems.size(); i++) {

                        // An empty string means no dose at this time, so nothing is inserted; a
                        // null dose field would throw here, so loadScheduleItems must supply empty
                        // strings.
                        if (!scheduleFragment.scheduleItems.get(i).time1.equals("")) {
                            // The unit is looked up per drug and transplant type and appended
                            // straight to the dose text, so a dose of 2 with a unit of T is stored
                            // as 2T.
                            String unit = scheduleFragment.queryUnit(scheduleFragment.scheduleItems.get(i).name, scheduleFragment.transplantType);
                            String dose = scheduleFragment.scheduleItems.get(i).time1;
                            String drugName = scheduleFragment.scheduleItems.get(i).name;

                            String mode = "매일";
                            String alarmMessage = "알림음1";
                            String state = "진동";
                            String time = "아침 7시";
                            // time2 uses a hyphen, 07-00, unlike the 07:00 form seeded into the
                            // time table above; the label in time is what ties the row to a slot.
                            String time2 = "07-00";

                            // Fragment's own insertSchedule, not this dialog's: the four empty
                            // strings fill unused fields and the true flag and today's date are
                            // passed with the drug name, dose text, drug info, mode, state and
                            // alarm message.
                            scheduleFragment.insertSchedule(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  dose + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, true, scheduleFragment.currentDate2);
                            if(scheduleItemsSet[0] == false) {
                                // Hour and minute must match time2 on this branch (7:00); they are
                                // passed to AlarmScheduler.todayAt, whose result goes with the mode into
                                // nextAfter. Its value is logged through CommonUtils, then passed
                                // to setAlarm together with the id that timeIdOf returns for the label.
                                int hour = 7, minute = 0;
                                int scheduleId = AlarmScheduler.timeIdOf(time, getContext());
                                long triggerTime = AlarmScheduler.nextAfter(AlarmScheduler.todayAt(hour, minute), AlarmScheduler.cycleMillis(mode, getContext()));
                                CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(triggerTime));
                                AlarmScheduler.setAlarm(getContext(), scheduleId, triggerTime);
                                scheduleItemsSet[0] = true;
                            }

                            // Writes the matching drug-check row for the same slot and dose, with
                            // the final string false.
                            scheduleFragment.insertDrugCheck(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  dose + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, scheduleFragment.currentDate2, "false");
                        }

                        // After-breakfast slot, flag index 1, 9:00; the dose text written comes from
                        // time2.
                        if (!scheduleFragment.scheduleItems.get(i).time2.equals("")) {
                            String unit = scheduleFragment.queryUnit(scheduleFragment.scheduleItems.get(i).name, scheduleFragment.transplantType);
                            String dose = scheduleFragment.scheduleItems.get(i).time1;
                            String drugName = scheduleFragment.scheduleItems.get(i).name;

                            String mode = "매일";
                            String alarmMessage = "알림음1";
                            String state = "진동";
                            String time = "아침 식후";
                            String time2 = "09-00";

                            scheduleFragment.insertSchedule(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time2 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, true, scheduleFragment.currentDate2);
                            if(scheduleItemsSet[1] == false) {
                                // Kept in step with time2 09-00 and the 09:00 default slot.
                                int hour = 9, minute = 0;
                                int scheduleId = AlarmScheduler.timeIdOf(time, getContext());
                                long triggerTime = AlarmScheduler.nextAfter(AlarmScheduler.todayAt(hour, minute), AlarmScheduler.cycleMillis(mode, getContext()));
                                CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(triggerTime));
                                AlarmScheduler.setAlarm(getContext(), scheduleId, triggerTime);
                                scheduleItemsSet[1] = true;
                            }

                            // Drug-check row uses the same time2 dose text as the schedule
                            // row just written.
                            scheduleFragment.insertDrugCheck(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time2 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, scheduleFragment.currentDate2, "false");
                        }

                        // After-dinner slot, flag index 2, 18:00; the dose text written comes from
                        // time3.
                        if (!scheduleFragment.scheduleItems.get(i).time3.equals("")) {
                            String unit = scheduleFragment.queryUnit(scheduleFragment.scheduleItems.get(i).name, scheduleFragment.transplantType);
                            String dose = scheduleFragment.scheduleItems.get(i).time1;
                            String drugName = scheduleFragment.scheduleItems.get(i).name;

                            String mode = "매일";
                            String alarmMessage = "알림음1";
                            String state = "진동";
                            String time = "저녁 식후";
                            String time2 = "18-00";

                            scheduleFragment.insertSchedule(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time3 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, true, scheduleFragment.currentDate2);
                            if(scheduleItemsSet[2] == false) {
                                // Kept in step with time2 18-00 and the 18:00 default slot for 저녁
                                // 식후.
                                int hour = 18, minute = 0;
                                int scheduleId = AlarmScheduler.timeIdOf(time, getContext());
                                long triggerTime = AlarmScheduler.nextAfter(AlarmScheduler.todayAt(hour, minute), AlarmScheduler.cycleMillis(mode, getContext()));
                                CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(triggerTime));
                                AlarmScheduler.setAlarm(getContext(), scheduleId, triggerTime);
                                scheduleItemsSet[2] = true;
                            }

                            scheduleFragment.insertDrugCheck(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time3 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, scheduleFragment.currentDate2, "false");
                        }

                        // Evening slot, flag index 3, 20:00; the dose text written comes from
                        // time4.
                        if (!scheduleFragment.scheduleItems.get(i).time4.equals("")) {
                            String unit = scheduleFragment.queryUnit(scheduleFragment.scheduleItems.get(i).name, scheduleFragment.transplantType);
                            String dose = scheduleFragment.scheduleItems.get(i).time1;
                            String drugName = scheduleFragment.scheduleItems.get(i).name;

                            String mode = "매일";
                            String alarmMessage = "알림음1";
                            String state = "진동";
                            String time = "저녁 8시";
                            String time2 = "20-00";

                            scheduleFragment.insertSchedule(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time4 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, true, scheduleFragment.currentDate2);
                            if(scheduleItemsSet[3] == false) {
                                // Kept in step with time2 20-00 and the 20:00 default slot for 저녁
                                // 8시.
                                int hour = 20, minute = 0;
                                int scheduleId = AlarmScheduler.timeIdOf(time, getContext());
                                long triggerTime = AlarmScheduler.nextAfter(AlarmScheduler.todayAt(hour, minute), AlarmScheduler.cycleMillis(mode, getContext()));
                                CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(triggerTime));
                                AlarmScheduler.setAlarm(getContext(), scheduleId, triggerTime);
                                scheduleItemsSet[3] = true;
                            }

                            scheduleFragment.insertDrugCheck(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time4 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, scheduleFragment.currentDate2, "false");
                        }

                        // Bedtime slot, flag index 4, 22:00; the dose text written comes from
                        // time5.
                        if (!scheduleFragment.scheduleItems.get(i).time5.equals("")) {
                            String unit = scheduleFragment.queryUnit(scheduleFragment.scheduleItems.get(i).name, scheduleFragment.transplantType);
                            String dose = scheduleFragment.scheduleItems.get(i).time1;
                            String drugName = scheduleFragment.scheduleItems.get(i).name;

                            String mode = "매일";
                            String alarmMessage = "알림음1";
                            String state = "진동";
                            String time = "자기 전";
                            String time2 = "22-00";

                            scheduleFragment.insertSchedule(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time5 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, true, scheduleFragment.currentDate2);
                            if(scheduleItemsSet[4] == false) {
                                // Kept in step with time2 22-00 and the 22:00 default slot for 자기
                                // 전.
                                int hour = 22, minute = 0;
                                int scheduleId = AlarmScheduler.timeIdOf(time, getContext());
                                long triggerTime = AlarmScheduler.nextAfter(AlarmScheduler.todayAt(hour, minute), AlarmScheduler.cycleMillis(mode, getContext()));
                                CommonUtils.writeLog("[Fragment1] " + CommonUtils.formatTimestamp(triggerTime));
                                AlarmScheduler.setAlarm(getContext(), scheduleId, triggerTime);
                                scheduleItemsSet[4] = true;
                            }

                            scheduleFragment.insertDrugCheck(time, time2, "", "", "", "", scheduleFragment.scheduleItems.get(i).name,  scheduleFragment.scheduleItems.get(i).time5 + unit, scheduleFragment.scheduleItems.get(i).image, mode, state, alarmMessage, scheduleFragment.currentDate2, "false");
                        }
                    }
                } else {
                    // For 폐 이식 no rows are built from scheduleItems; instead the ids that
                    // loadTimeIds collects into timeIds are each passed to AlarmScheduler.cancelAlarm.
                    scheduleFragment.loadTimeIds();

                    for (int i = 0; i < scheduleFragment.timeIds.size(); i++) {
                        scheduleFragment.timeIds.get(i).toString();
                        // Each id is turned into an int through its string form, so every element
                        // must print as a plain decimal number; otherwise parseInt throws
                        // NumberFormatException and the rest of the handler, including dismiss,
                        // does not run.
                        AlarmScheduler.cancelAlarm(getContext(), Integer.parseInt(scheduleFragment.timeIds.get(i).toString()));
                    }
                }
                // Builds the profile image path: the external storage path that appendStoragePath writes,
                // followed by the fixed package folder, .userImage and c_user_image.png, joined
                // with the platform separator.
                StringBuilder stringBuilder = new StringBuilder();
                BundleBuilder.appendStoragePath(stringBuilder, "/com.jalnefen.drug.trans");
                stringBuilder.append(File.separator);
                stringBuilder.append(".userImage");
                stringBuilder.append(File.separator);
                stringBuilder.append("c_user_image.png");
                String filePath = stringBuilder.toString();
                scheduleFragment.file = new File(filePath);
                // When no saved image file exists, the fragment's imageSource is shown instead; an
                // existing file is left as is.
                if (!scheduleFragment.file.exists()) {
                    scheduleFragment.showImage(scheduleFragment.imageSource);
                }
                // Reports the rebuilt schedule: today's date fills two positions, two fields are
                // left blank, and the time captured at the start of this block closes the list.
                mainActivity.onScheduleSaved(usr_id,transplant_type,todayDateText,"","",todayDateText,currentTime);


                // Runs last so the dialog stays open until every step above has finished.
                dismiss();
            }
        });

    }
}
