/*
 * Holds one entry of the customer list returned by getCustomerList, with Gson filling each field
 * from the JSON key in its SerializedName annotation. Unlike ExtraCustomerVo, it carries the
 * skin-type labels and values as its own fields. It has no customer id, lang, note, phone or
 * owner, and it adds interestItem and customer. It holds data only, because every method is a
 * plain getter or setter with no checks and no derived values.
 */
package com.brinoren.network.customer.vo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraUserVo implements Serializable
{
    /**
     * Changing this value makes earlier serialized forms unreadable by this class.
     */
    private static final long serialVersionUID = -1182426025847149367L;
    
    @SerializedName("nickname")
    private String mNickname;

    @SerializedName("gender")
    private String mGender;

    /**
     * Age arrives as a String and is stored unparsed.
     */
    @SerializedName("age")
    private String mAge;

    /**
     * Only the dialing code is kept, and with no phone field no full number can be formed from
     * this entry, unlike getFormattedPhoneNumber in ExtraCustomerVo.
     */
    @SerializedName("phoneCode")
    private String mPhoneCode;

    /**
     * Country, administrative area and city each come as a raw value plus a separate name field,
     * and nothing here keeps each pair consistent.
     */
    @SerializedName("country")
    private String mCountry;

    @SerializedName("chineseCountryName")
    private String mChineseCountryName;

    @SerializedName("englishCountryName")
    private String mEnglishCountryName;

    @SerializedName("administrative")
    private String mAdministrative;

    @SerializedName("administrativeName")
    private String mAdministrativeName;

    @SerializedName("city")
    private String mCity;

    @SerializedName("cityName")
    private String mCityName;

    /**
     * Each skin-type label is paired with a boxed Integer value field, and a missing value key
     * leaves that Integer null, so unboxing it without a check throws NullPointerException.
     */
    @SerializedName("dry")
    private String mDry;

    @SerializedName("dryValue")
    private Integer mDryValue;

    @SerializedName("sensitivity")
    private String mSensitivity;

    @SerializedName("sensitivityValue")
    private Integer mSensitivityValue;

    @SerializedName("color")
    private String mColor;

    @SerializedName("colorValue")
    private Integer mColorValue;

    @SerializedName("wrinkle")
    private String mWrinkle;

    @SerializedName("wrinkleValue")
    private Integer mWrinkleValue;

    /**
     * Kept as the single String received, with no splitting or parsing here.
     */
    @SerializedName("interestItem")
    private String mInterestItem;
    
    /**
     * Boxed Integer read from the "customer" key, which stays null when the key is absent.
     */
    @SerializedName("customer")
    private Integer mCustomer;
    
    public String getCountry()
    {
        return mCountry;
    }

    public void setCountry(String country)
    {
        this.mCountry = country;
    }

    public String getGender()
    {
        return mGender;
    }

    public void setGender(String gender)
    {
        this.mGender = gender;
    }

    public String getColor()
    {
        return mColor;
    }

    public void setColor(String color)
    {
        this.mColor = color;
    }

    public String getAdministrativeName()
    {
        return mAdministrativeName;
    }

    public void setAdministrativeName(String administrativeName)
    {
        this.mAdministrativeName = administrativeName;
    }

    public String getCity()
    {
        return mCity;
    }

    public void setCity(String city)
    {
        this.mCity = city;
    }

    public Integer getSensitivityValue()
    {
        return mSensitivityValue;
    }

    public void setSensitivityValue(Integer sensitivityValue)
    {
        this.mSensitivityValue = sensitivityValue;
    }

    public String getDry()
    {
        return mDry;
    }

    public void setDry(String dry)
    {
        this.mDry = dry;
    }

    public String getChineseCountryName()
    {
        return mChineseCountryName;
    }

    public void setChineseCountryName(String chineseCountryName)
    {
        this.mChineseCountryName = chineseCountryName;
    }

    public String getWrinkle()
    {
        return mWrinkle;
    }

    public void setWrinkle(String wrinkle)
    {
        this.mWrinkle = wrinkle;
    }

    public String getCityName()
    {
        return mCityName;
    }

    public void setCityName(String cityName)
    {
        this.mCityName = cityName;
    }

    public String getAdministrative()
    {
        return mAdministrative;
    }

    public void setAdministrative(String administrative)
    {
        this.mAdministrative = administrative;
    }

    public String getNickname()
    {
        return mNickname;
    }

    public void setNickname(String nickname)
    {
        this.mNickname = nickname;
    }

    /**
     * Returns null when the reply lacked dryValue, not zero.
     */
    public Integer getDryValue()
    {
        return mDryValue;
    }

    public void setDryValue(Integer dryValue)
    {
        this.mDryValue = dryValue;
    }

    public Integer getColorValue()
    {
        return mColorValue;
    }

    public void setColorValue(Integer colorValue)
    {
        this.mColorValue = colorValue;
    }

    public Integer getWrinkleValue()
    {
        return mWrinkleValue;
    }

    public void setWrinkleValue(Integer wrinkleValue)
    {
        this.mWrinkleValue = wrinkleValue;
    }

    public String getPhoneCode()
    {
        return mPhoneCode;
    }

    public void setPhoneCode(String phoneCode)
    {
        this.mPhoneCode = phoneCode;
    }

    public String getSensitivity()
    {
        return mSensitivity;
    }

    public void setSensitivity(String sensitivity)
    {
        this.mSensitivity = sensitivity;
    }

    public String getAge()
    {
        return mAge;
    }

    public void setAge(String age)
    {
        this.mAge = age;
    }

    public String getEnglishCountryName()
    {
        return mEnglishCountryName;
    }

    public void setEnglishCountryName(String englishCountryName)
    {
        this.mEnglishCountryName = englishCountryName;
    }

    public String getInterestItem()
    {
        return mInterestItem;
    }

    public void setInterestItem(String interestItem)
    {
        this.mInterestItem = interestItem;
    }

    /**
     * Returns the boxed value, so comparing two results with == tests identity outside the Integer
     * cache range, and equals should be used instead.
     */
    public Integer getCustomer()
    {
        return mCustomer;
    }

    public void setCustomer(Integer customer)
    {
        this.mCustomer = customer;
    }

}
