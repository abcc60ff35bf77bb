/*
 * Holds three int values, a symbol, a description and an Arabic description, with a getter and
 * setter for each; the no-argument constructor leaves all three at zero until the setters fill
 * them.
 */
package com.app.dda;

public class RowItem {
	int symbol;
	int desc;
	int arabic_desc;

	public RowItem(int symbol, int sigDesc1, int sigArabicDesc1) {
		this.symbol = symbol;
		this.desc = sigDesc1;
		this.arabic_desc = sigArabicDesc1;
	}

	public RowItem() {

	}

	public int getArabic_desc() {
		return arabic_desc;
	}

	public void setArabic_desc(int arabic_desc) {
		this.arabic_desc = arabic_desc;
	}

	public int getDesc() {
		return desc;
	}

	public void setDesc(int desc) {
		this.desc = desc;
	}

	public int getSymbol() {
		return symbol;
	}

	public void setSymbol(int symbol) {
		this.symbol = symbol;
	}

}
