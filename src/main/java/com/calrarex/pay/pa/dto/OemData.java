package com.calrarex.pay.pa.dto;

import java.util.List;

// A gift, and the data types that the gift calls answer with.
public class OemData {
	public String giftId;
	public String gameId;
	public String name;
	public String content;
	public String cdk;
	public int remain;

	public static class OemGetOemDetailData extends OemData {
	}

	public static class OemReceiveCdkData extends OemData {
	}

	public static class OemDelCdkData extends OemData {
	}

	public static class OemGetOmeByGameIdData {
		public List<OemData> list;
	}

	public static class OemMyOemListData {
		public List<OemData> list;
	}
}
