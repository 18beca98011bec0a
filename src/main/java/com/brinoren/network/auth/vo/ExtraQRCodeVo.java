/*
 * Holds the reply of the scan and lens calls, with Gson filling each field from the JSON key named
 * in its SerializedName annotation.
 */
package com.brinoren.network.auth.vo;

import com.google.gson.annotations.SerializedName;
import com.brinoren.item.LanguageItem;

import java.io.Serializable;
import java.util.List;

public class ExtraQRCodeVo implements Serializable
{
	/**
	 * A fixed serialVersionUID keeps stored serialized forms readable as long as this value is
	 * unchanged.
	 */
	private static final long serialVersionUID = -8187537349603502192L;

	@SerializedName("number")
	private String mNumber;

	/**
	 * Boxed Integer fields stay null when the key is absent, rather than becoming zero.
	 */
	@SerializedName("serial")
	private Integer mSerial;

	@SerializedName("oem")
	private Integer mOem;
	
	/**
	 * Stays null rather than empty when the reply has no supportLangs key.
	 */
	@SerializedName("supportLangs")
	private List<LanguageItem> mSupportLangs = null;

	public String getNumber()
	{
		return mNumber;
	}

	public void setNumber(String number)
	{
		this.mNumber = number;
	}

	public Integer getSerial()
	{
		return mSerial;
	}

	public void setSerial(Integer serial)
	{
		this.mSerial = serial;
	}

	public Integer getOem()
	{
		return mOem;
	}

	public void setOem(Integer oem)
	{
		this.mOem = oem;
	}

	public List<LanguageItem> getSupportLangs()
	{
		return mSupportLangs;
	}

	public void setSupportLangs(List<LanguageItem> supportLangs)
	{
		this.mSupportLangs = supportLangs;
	}
}
