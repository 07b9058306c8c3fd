package com.fendedex.fit.iosdialogtheme;

/**
 * 条目弹出框颜色
 */
public enum IosDialog$SheetItemColor {
	Blue("#037BFF"), 
	Red("#FD4A2E"),
	;

	private String hexCode;

	IosDialog$SheetItemColor(String hexCode) {
		this.hexCode = hexCode;
	}

	public String getHexCode() {
		return hexCode;
	}

	/**
	 * Enum constants are shared, so this changes the colour for every user of the constant.
	 */
	public void setHexCode(String hexCode) {
		this.hexCode = hexCode;
	}

}
