/*
 * Holds one taking-drug record's category, date-time, memo, drug code and unit, and logs the
 * category when the record is built.
 */
package app.drug.ui;

import app.util.CommonUtils;

public class TakingDrugInfo {
	
	public String category;
	public String memo;
	public String dateTime;
	public String drugCode;
	public String unit;
	
	public TakingDrugInfo (int type, String category , String dateTime , String memo , String drugCode , String unit) {
		
		CommonUtils.logDebug("TakingDrugInfoItem" , "CATEGORY = "+category);
		this.category = category;
		this.dateTime = dateTime;
		this.memo = memo;
		this.drugCode = drugCode;
		this.unit = unit;
		
	}
	
}
