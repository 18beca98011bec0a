/*
 * Holds one customer's details as returned by getCustomerDetail, with Gson filling each field from
 * the JSON key in its SerializedName annotation. It extends SkinTypeItem, so the skin-type labels
 * for dry, sensitivity, color and wrinkle, their values, and a result label are inherited and read
 * through the parent's getters. Two views are derived on demand and never cached. getSkinTypeItem
 * copies those inherited fields into a separate SkinTypeItem, and getFormattedPhoneNumber joins
 * the dialing code and the number.
 */
package com.brinoren.network.customer.vo;

import com.google.gson.annotations.SerializedName;
import com.brinoren.item.SkinTypeItem;

import java.io.Serializable;

import org.apache.commons.lang3.StringUtils;

public class ExtraCustomerVo extends SkinTypeItem implements Serializable
{
    /**
     * Changing this value makes earlier serialized forms unreadable by this class.
     */
    private static final long serialVersionUID = 782171946485154193L;
    
    @SerializedName("customerId")
    private String mCustomerId;

    @SerializedName("lang")
    private String mLang;

    @SerializedName("nickname")
    private String mNickname;

    @SerializedName("gender")
    private String mGender;

    /**
     * Age is kept as the String received, with no numeric parsing.
     */
    @SerializedName("age")
    private String mAge;

    @SerializedName("note")
    private String mNote;

    @SerializedName("phone")
    private String mPhone;

    @SerializedName("phoneCode")
    private String mPhoneCode;

    @SerializedName("owner")
    private String mOwner;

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

    public String getCustomerId()
    {
        return mCustomerId;
    }

    public void setCustomerId(String customerId)
    {
        this.mCustomerId = customerId;
    }

    public String getLang()
    {
        return mLang;
    }

    public void setLang(String lang)
    {
        this.mLang = lang;
    }

    public String getNickname()
    {
        return mNickname;
    }

    public void setNickname(String nickname)
    {
        this.mNickname = nickname;
    }

    public String getGender()
    {
        return mGender;
    }

    public void setGender(String gender)
    {
        this.mGender = gender;
    }

    public String getAge()
    {
        return mAge;
    }

    public void setAge(String age)
    {
        this.mAge = age;
    }

    public String getNote()
    {
        return mNote;
    }

    public void setNote(String note)
    {
        this.mNote = note;
    }

    public String getPhone()
    {
        return mPhone;
    }

    public void setPhone(String phone)
    {
        this.mPhone = phone;
    }

    public String getPhoneCode()
    {
        return mPhoneCode;
    }

    public void setPhoneCode(String phoneCode)
    {
        this.mPhoneCode = phoneCode;
    }

    public String getOwner()
    {
        return mOwner;
    }

    public void setOwner(String owner)
    {
        this.mOwner = owner;
    }

    public String getCountry()
    {
        return mCountry;
    }

    public void setCountry(String country)
    {
        this.mCountry = country;
    }

    public String getChineseCountryName()
    {
        return mChineseCountryName;
    }

    public void setChineseCountryName(String chineseCountryName)
    {
        this.mChineseCountryName = chineseCountryName;
    }

    public String getEnglishCountryName()
    {
        return mEnglishCountryName;
    }

    public void setEnglishCountryName(String englishCountryName)
    {
        this.mEnglishCountryName = englishCountryName;
    }

    public String getAdministrative()
    {
        return mAdministrative;
    }

    public void setAdministrative(String administrative)
    {
        this.mAdministrative = administrative;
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

    public String getCityName()
    {
        return mCityName;
    }

    public void setCityName(String cityName)
    {
        this.mCityName = cityName;
    }

    /**
     * Returns null unless at least one of the five labels is non-blank, and isNotBlank treats
     * null, empty and whitespace-only text as blank. For example, dry set to " " with the other
     * labels null gives null, while dry set to "x" alone gives a new item that also carries the
     * four value fields, whatever they hold.
     */
    public SkinTypeItem getSkinTypeItem()
    {
        String dry = getDry();
        String sensitivity = getSensitivity();
        String color = getColor();
        String wrinkle = getWrinkle();
        String result = getResult();

        SkinTypeItem skinTypeItem = null;

        // Only the text labels are tested, so value fields alone, such as a dryValue with every
        // label blank, never cause an item to be built.
        if (StringUtils.isNotBlank(dry) || StringUtils.isNotBlank(sensitivity) || StringUtils.isNotBlank(color)
                || StringUtils.isNotBlank(wrinkle) || StringUtils.isNotBlank(result))
        {
            // A new object is returned, so later setter calls on it leave this customer unchanged.
            skinTypeItem = new SkinTypeItem();

            skinTypeItem.setDry(dry);
            skinTypeItem.setDryValue(getDryValue());
            skinTypeItem.setSensitivity(sensitivity);
            skinTypeItem.setSensitivityValue(getSensitivityValue());
            skinTypeItem.setColor(color);
            skinTypeItem.setColorValue(getColorValue());
            skinTypeItem.setWrinkle(wrinkle);
            skinTypeItem.setWrinkleValue(getWrinkleValue());
            // Only these nine fields are copied, and result has no value counterpart here.
            skinTypeItem.setResult(result);
        }

        return skinTypeItem;
    }

    /**
     * Joins the parts with no separator or plus sign, so phoneCode "1" and phone "5550100" give
     * "15550100". An empty string, never null, is returned when either part is blank, so a number
     * without a code is dropped.
     */
    public String getFormattedPhoneNumber()
    {
        String formattedPhoneNumber = "";
        // Both parts are required together, because a code alone or a number alone would give a
        // misleading result.
        if (StringUtils.isNotBlank(mPhoneCode) && StringUtils.isNotBlank(mPhone))
        {
            formattedPhoneNumber = mPhoneCode + mPhone;
        }
        return formattedPhoneNumber;
    }
}
