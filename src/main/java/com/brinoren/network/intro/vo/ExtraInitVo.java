/*
 * Carries the init response payload, which Gson builds from JSON through the SerializedName keys.
 * It bundles the user fields, a VersionVo, lists of ExpertAdviseVo, SkinIdResultVo and
 * LanguageItem, five threshold and five max Float values, and assorted strings and integers. Every
 * field is a reference type, so a key missing from the JSON leaves its field null, and callers
 * must check for null before unboxing or iterating. The accessors add no logic: setters store the
 * given reference and getters return it.
 */
package com.brinoren.network.intro.vo;

import com.google.gson.annotations.SerializedName;
import com.brinoren.item.LanguageItem;
import com.brinoren.network.customer.vo.ExtraUserVo;

import java.io.Serializable;
import java.util.List;

public class ExtraInitVo implements Serializable {

    /**
     * Fixed for Java serialization of this object; when the graph is written, any non-null nested
     * object must itself be serializable or writing fails.
     */
    private static final long serialVersionUID = -6114633718066190398L;

    /**
     * user, newUser and number are declared as String, so Gson keeps them as text and any check
     * against them is a string comparison.
     */
    @SerializedName("user")
    private String mUser;
    @SerializedName("newUser")
    private String mNewUser;
    @SerializedName("number")
    private String mNumber;
    /**
     * Nested JSON objects are parsed into ExtraUserVo and VersionVo; if the key is absent or JSON
     * null, the field stays null.
     */
    @SerializedName("userInfo")
    private ExtraUserVo mUserInfo;
    @SerializedName("version")
    private VersionVo mVersion;
    /**
     * The explicit null initialisers match the default, so a missing list key yields null rather
     * than an empty list; iterate only after a null check.
     */
    @SerializedName("expertAdvise")
    private List< ExpertAdviseVo > mExpertAdvise = null;
    @SerializedName("skinIdResult")
    private List< SkinIdResultVo > mSkinIdResult = null;

    /**
     * Each threshold key has a max counterpart below with the same suffix (Redskin, Spot, Pore,
     * Oils, Wrinkle), so the two groups line up one to one.
     */
    @SerializedName("thresholdRedskin")
    private Float mThresholdRedskin;
    @SerializedName("thresholdSpot")
    private Float mThresholdSpot;
    @SerializedName("thresholdPore")
    private Float mThresholdPore;
    @SerializedName("thresholdOils")
    private Float mThresholdOils;
    @SerializedName("thresholdWrinkle")
    private Float mThresholdWrinkle;

    @SerializedName("maxRedskin")
    private Float mMaxRedskin;
    @SerializedName("maxSpot")
    private Float mMaxSpot;
    @SerializedName("maxPore")
    private Float mMaxPore;
    @SerializedName("maxOils")
    private Float mMaxOils;
    @SerializedName("maxWrinkle")
    private Float mMaxWrinkle;

    /**
     * Languages in the init payload use the same LanguageItem type as the list that
     * IntroService.languages returns.
     */
    @SerializedName("supportLangs")
    private List< LanguageItem > mSupportLangs = null;

    @SerializedName("oem")
    private Integer mOem;

    @SerializedName("serial")
    private Integer mSerial;

    /**
     * The JSON keys skinIdTitle and interstItem differ from the field and accessor names, so match
     * server fields by key, not by the Java name.
     */
    @SerializedName("skinIdTitle")
    private Integer mSkinIdTitleVersion;

    @SerializedName("interstItem")
    private Integer mInterstItemVersion;

    @SerializedName("upload")
    private String mUpload;

    /**
     * The JSON key is whetherKey while the field and accessors say Weather; the Java side can be
     * renamed, but the SerializedName string must stay exactly as the server sends it.
     */
    @SerializedName("whetherKey")
    private String mWeatherKey;

    /**
     * logo, title and their link counterparts are plain strings with no validation here.
     */
    @SerializedName("logo")
    private String mLogo;

    @SerializedName("title")
    private String mTitle;

    @SerializedName("logoLink")
    private String mLogoLink;

    @SerializedName("titleLink")
    private String mTitleLink;


    /**
     * Returns the boxed value as stored, which is null when the key was absent; unboxing it to a
     * float then throws NullPointerException.
     */
    public Float getThresholdRedskin() {
        return mThresholdRedskin;
    }

    public void setThresholdRedskin(Float thresholdRedskin) {
        this.mThresholdRedskin = thresholdRedskin;
    }

    public Float getThresholdSpot() {
        return mThresholdSpot;
    }

    public void setThresholdSpot(Float thresholdSpot) {
        this.mThresholdSpot = thresholdSpot;
    }

    public Float getThresholdPore() {
        return mThresholdPore;
    }

    public void setThresholdPore(Float thresholdPore) {
        this.mThresholdPore = thresholdPore;
    }

    public Float getThresholdOils() {
        return mThresholdOils;
    }

    public void setThresholdOils(Float thresholdOils) {
        this.mThresholdOils = thresholdOils;
    }

    public Float getThresholdWrinkle() {
        return mThresholdWrinkle;
    }

    public void setThresholdWrinkle(Float thresholdWrinkle) {
        this.mThresholdWrinkle = thresholdWrinkle;
    }

    public Float getMaxRedskin() {
        return mMaxRedskin;
    }

    public void setMaxRedskin(Float maxRedskin) {
        this.mMaxRedskin = maxRedskin;
    }

    public Float getMaxSpot() {
        return mMaxSpot;
    }

    public void setMaxSpot(Float maxSpot) {
        this.mMaxSpot = maxSpot;
    }

    public Float getMaxPore() {
        return mMaxPore;
    }

    public void setMaxPore(Float maxPore) {
        this.mMaxPore = maxPore;
    }

    public Float getMaxOils() {
        return mMaxOils;
    }

    public void setMaxOils(Float maxOils) {
        this.mMaxOils = maxOils;
    }

    public Float getMaxWrinkle() {
        return mMaxWrinkle;
    }

    public void setMaxWrinkle(Float maxWrinkle) {
        this.mMaxWrinkle = maxWrinkle;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List< LanguageItem > getSupportLangs() {
        return mSupportLangs;
    }

    public void setSupportLangs(List< LanguageItem > supportLangs) {
        this.mSupportLangs = supportLangs;
    }

    public List< ExpertAdviseVo > getExpertAdvise() {
        return mExpertAdvise;
    }

    /**
     * Stores the passed reference without copying it.
     */
    public void setExpertAdvise(List< ExpertAdviseVo > expertAdvise) {
        this.mExpertAdvise = expertAdvise;
    }

    public List< SkinIdResultVo > getSkinIdResult() {
        return mSkinIdResult;
    }

    public void setSkinIdResult(List< SkinIdResultVo > skinIdResult) {
        this.mSkinIdResult = skinIdResult;
    }

    /**
     * Null when the response has no version object.
     */
    public VersionVo getVersion() {
        return mVersion;
    }

    public void setVersion(VersionVo version) {
        this.mVersion = version;
    }

    public ExtraUserVo getUserInfo() {
        return mUserInfo;
    }

    public void setUserInfo(ExtraUserVo userInfo) {
        this.mUserInfo = userInfo;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        this.mLogo = logo;
    }

    public String getTitleLink() {
        return mTitleLink;
    }

    public void setTitleLink(String titleLink) {
        this.mTitleLink = titleLink;
    }

    public String getLogoLink() {
        return mLogoLink;
    }

    public void setLogoLink(String logoLink) {
        this.mLogoLink = logoLink;
    }

    public String getUpload() {
        return mUpload;
    }

    public void setUpload(String upload) {
        this.mUpload = upload;
    }

    /**
     * Backed by the whetherKey JSON field.
     */
    public String getWeatherKey() {
        return mWeatherKey;
    }

    public void setWeatherKey(String weatherKey) {
        this.mWeatherKey = weatherKey;
    }

    /**
     * Backed by the skinIdTitle key.
     */
    public Integer getSkinIdTitleVersion() {
        return mSkinIdTitleVersion;
    }

    public void setSkinIdTitleVersion(Integer skinIdTitleVersion) {
        this.mSkinIdTitleVersion = skinIdTitleVersion;
    }

    /**
     * Backed by the interstItem key.
     */
    public Integer getInterstItemVersion() {
        return mInterstItemVersion;
    }

    public void setInterstItemVersion(Integer interstItemVersion) {
        this.mInterstItemVersion = interstItemVersion;
    }

    public Integer getSerial() {
        return mSerial;
    }

    public void setSerial(Integer serial) {
        this.mSerial = serial;
    }

    public Integer getOem() {
        return mOem;
    }

    public void setOem(Integer oem) {
        this.mOem = oem;
    }

    public String getUser() {
        return mUser;
    }

    public void setUser(String user) {
        this.mUser = user;
    }

    public String getNewUser() {
        return mNewUser;
    }

    public void setNewUser(String newUser) {
        this.mNewUser = newUser;
    }

    public String getNumber() {
        return mNumber;
    }

    public void setNumber(String number) {
        this.mNumber = number;
    }

}
