/*
 * Value holder that pairs a row's label with the integer code reported when that row is clicked in
 * IosDialog. The no-argument constructor leaves the text null and the code 0.
 */
package com.fendedex.fit.iosdialogtheme;

public class SheetItem {
		private int code;
		private String text;

		public SheetItem() {
			super();
		}

		/**
		 * @param strItemName
		 * @param ITEM_CODE
		 */
		public SheetItem(String strItemName, int ITEM_CODE) {
			super();
			this.text = strItemName;
			this.code = ITEM_CODE;
		}

		public int getCode() {
			return code;
		}
		/**
		 * @param code
		 */
		public void setCode(int code) {
			this.code = code;
		}

		/**
		 * @param text
		 */
		public void setText(String text) {
			this.text = text;
		}

		public String getText() {
			return text;
		}

		@Override
		public String toString() {
			return "SheetItem [strItemName=" + text + ", ITEM_CODE="
					+ code + "]";
		}

	
}
