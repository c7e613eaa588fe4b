package com.selmero.lib;

/**
 * Constants shared by the three app variants; the values that travel
 * (QUERY_TYPE_*, ROB_STATUS_*, GOTYPE_*) mean the same on the server.
 */
public class YuanConst {
	// 0 client, 2 repair master, 3 hardware shop: set by the hosting app before its first screen
	public static int APP_KIND = 0;

	public static int DEFAULT_BAR_CODE_WIDTH = 400;

	// link targets of the main face
	public static int GOTYPE_DIRECT = 1;
	public static int GOTYPE_WEB_IN = 2;
	public static int GOTYPE_PIC = 3;
	public static int GOTYPE_MINE = 4;
	public static int GOTYPE_WEB_OUT = 5;

	// bill lists of /pagebill
	public static int QUERY_TYPE_ROB = 0;
	public static int QUERY_TYPE_NOOVER = 1;
	public static int QUERY_TYPE_OVER = 2;

	// answers of /getrobstatus
	public static int ROB_STATUS_ROBING = 0;
	public static int ROB_STATUS_OK = 1;
	public static int ROB_STATUS_LOSE = 2;

	// the one action a bill offers
	public static int BILL_ACTION_NONE = 0;
	public static int REPAIR_ACTION_ROB = 1;
	public static int REPAIR_ACTION_PAY_UPSUMTO = 2;
	public static int REPAIR_ACTION_DONE = 3;
	public static int REPAIR_ACTION_PAY_OTHER = 4;
	public static int SALE_ACTION_SAVE = 5;
	public static int SALE_ACTION_SCAN = 6;
	public static int SALE_ACTION_PAY_OTHER = 7;

	// steps of a third-party payment
	public static int PAY_STEP_WAIT_PARAM = 0;
	public static int PAY_STEP_PAYING = 1;
}
