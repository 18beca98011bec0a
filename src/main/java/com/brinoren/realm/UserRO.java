/*
 * Holds one persisted user profile in Realm: a nickname, birth date and gender, country, province
 * and city codes and names, four skin-category letters with matching numeric values, an interest
 * item, a memo and two indexed flags. Each public getter and setter goes through the matching
 * realmGet$ or realmSet$ method, which here reads or writes the field directly. On a
 * RealmObjectProxy instance, Realm's overrides of those methods take over, so callers use one API
 * for both detached and managed objects. getSkinTypeItem and getSkinType derive views of the skin
 * fields, while setPrimaryKey and getNextPrimaryKey supply the auto-increment key through
 * AutoIncrementable.
 */
package com.brinoren.realm;

import com.brinoren.item.SkinTypeItem;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.UserRORealmProxyInterface;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;
import io.realm.internal.RealmObjectProxy;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementing UserRORealmProxyInterface obliges the class to declare a realmGet$ and realmSet$
 * accessor for every field, which the second half of the class supplies.
 */
public class UserRO extends RealmObject implements AutoIncrementable, UserRORealmProxyInterface
{
    /**
     * Nothing in this class assigns the key on creation; setPrimaryKey and setSeq both write it,
     * and getNextPrimaryKey computes the next free value.
     */
    @PrimaryKey
    private int seq;
    /**
     * Realm refuses null for a required field, so a nickname must be set before the object is
     * stored.
     */
    @Required
    private String nickName;
    private String birthDate;
    private String gender;

    private String iso;
    private String countryName;
    private String englishCountryName;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;

    /**
     * The four categories are concatenated into the string returned by getSkinType, which only
     * accepts a total of four characters.
     */
    private String dry;
    private String sensitivity;
    private String color;
    private String wrinkle;

    /**
     * Boxed so a category's score can be null when unset, unlike the primitive flags below.
     */
    private Integer dryValue;
    private Integer sensitivityValue;
    private Integer colorValue;
    private Integer wrinkleValue;

    private String interestItem;
    private String memo;

    /**
     * Indexed to speed up Realm queries that filter on the flag.
     */
    @Index
    private boolean mainUser;
    @Index
    private boolean used;

    /**
     * On a RealmObjectProxy instance the object context is injected before the setters below run,
     * because those setters then go through the proxy's overridden accessors.
     */
    public UserRO()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }

        // Defaults go through the setters rather than field initialisers so they reach the proxy's
        // accessors as well as the plain fields.
        setMainUser(false);
        setUsed(false);
    }

    /**
     * Like every public accessor here, this delegates to the realmGet$ or realmSet$ method so a
     * proxy override is honoured; reading the field directly would miss a managed object's stored
     * value.
     */
    public int getSeq()
    {
        return realmGet$seq();
    }

    public void setSeq(int seq)
    {
        realmSet$seq(seq);
    }

    public String getNickName()
    {
        return realmGet$nickName();
    }

    public void setNickName(String nickName)
    {
        realmSet$nickName(nickName);
    }

    public String getBirthDate()
    {
        return realmGet$birthDate();
    }

    public void setBirthDate(String birthDate)
    {
        realmSet$birthDate(birthDate);
    }

    public String getGender()
    {
        return realmGet$gender();
    }

    public void setGender(String gender)
    {
        realmSet$gender(gender);
    }

    public String getIso()
    {
        return realmGet$iso();
    }

    public void setIso(String iso)
    {
        realmSet$iso(iso);
    }

    public String getCountryName()
    {
        return realmGet$countryName();
    }

    public void setCountryName(String countryName)
    {
        realmSet$countryName(countryName);
    }

    public String getEnglishCountryName()
    {
        return realmGet$englishCountryName();
    }

    public void setEnglishCountryName(String englishCountryName)
    {
        realmSet$englishCountryName(englishCountryName);
    }

    public String getProvinceCode()
    {
        return realmGet$provinceCode();
    }

    public void setProvinceCode(String provinceCode)
    {
        realmSet$provinceCode(provinceCode);
    }

    public String getProvinceName()
    {
        return realmGet$provinceName();
    }

    public void setProvinceName(String provinceName)
    {
        realmSet$provinceName(provinceName);
    }

    public String getCityCode()
    {
        return realmGet$cityCode();
    }

    public void setCityCode(String cityCode)
    {
        realmSet$cityCode(cityCode);
    }

    public String getCityName()
    {
        return realmGet$cityName();
    }

    public void setCityName(String cityName)
    {
        realmSet$cityName(cityName);
    }

    public String getDry()
    {
        return realmGet$dry();
    }

    public void setDry(String dry)
    {
        realmSet$dry(dry);
    }

    public String getSensitivity()
    {
        return realmGet$sensitivity();
    }

    public void setSensitivity(String sensitivity)
    {
        realmSet$sensitivity(sensitivity);
    }

    public String getColor()
    {
        return realmGet$color();
    }

    public void setColor(String color)
    {
        realmSet$color(color);
    }

    public String getWrinkle()
    {
        return realmGet$wrinkle();
    }

    public void setWrinkle(String wrinkle)
    {
        realmSet$wrinkle(wrinkle);
    }

    public Integer getDryValue()
    {
        return realmGet$dryValue();
    }

    public void setDryValue(Integer dryValue)
    {
        realmSet$dryValue(dryValue);
    }

    public Integer getSensitivityValue()
    {
        return realmGet$sensitivityValue();
    }

    public void setSensitivityValue(Integer sensitivityValue)
    {
        realmSet$sensitivityValue(sensitivityValue);
    }

    public Integer getColorValue()
    {
        return realmGet$colorValue();
    }

    public void setColorValue(Integer colorValue)
    {
        realmSet$colorValue(colorValue);
    }

    public Integer getWrinkleValue()
    {
        return realmGet$wrinkleValue();
    }

    public void setWrinkleValue(Integer wrinkleValue)
    {
        realmSet$wrinkleValue(wrinkleValue);
    }

    public String getInterestItem()
    {
        return realmGet$interestItem();
    }

    public void setInterestItem(String interestItem)
    {
        realmSet$interestItem(interestItem);
    }

    public String getMemo()
    {
        return realmGet$memo();
    }

    public void setMemo(String memo)
    {
        realmSet$memo(memo);
    }

    public boolean isMainUser()
    {
        return realmGet$mainUser();
    }

    public void setMainUser(boolean mainUser)
    {
        realmSet$mainUser(mainUser);
    }

    public boolean isUsed()
    {
        return realmGet$used();
    }

    public void setUsed(boolean used)
    {
        realmSet$used(used);
    }

    /**
     * Builds a new detached SkinTypeItem on each call from the four letters, their numeric values
     * and the interest item; changing the returned item does not change this record.
     */
    public SkinTypeItem getSkinTypeItem()
    {
        SkinTypeItem skinTypeItem = new SkinTypeItem();

        skinTypeItem.setDry(getDry());
        skinTypeItem.setDryValue(getDryValue());
        skinTypeItem.setSensitivity(getSensitivity());
        skinTypeItem.setSensitivityValue(getSensitivityValue());
        skinTypeItem.setColor(getColor());
        skinTypeItem.setColorValue(getColorValue());
        skinTypeItem.setWrinkle(getWrinkle());
        skinTypeItem.setWrinkleValue(getWrinkleValue());
        skinTypeItem.setInterestItem(getInterestItem());

        return skinTypeItem;
    }

    /**
     * Joins dry, sensitivity, color and wrinkle in that order, e.g. D, S, P and W give DSPW. Java
     * turns a null part into the text null, so a null category beside three one-letter values
     * gives seven characters and therefore the empty result.
     */
    public String getSkinType()
    {
        String str = getDry() + getSensitivity() + getColor() + getWrinkle();

        // A valid skin type has exactly one letter per category
        if (StringUtils.length(str) != 4)
        {
            str = "";
        }

        return str;
    }

    /**
     * Satisfies AutoIncrementable by writing the key into seq through the accessor, so it also
     * works on a managed proxy.
     */
    @Override
    public void setPrimaryKey(int primaryKey)
    {
        realmSet$seq(primaryKey);
    }

    /**
     * Returns one more than the largest seq stored for this class, e.g. stored keys 0, 3 and 7
     * give 8.
     */
    @Override
    public int getNextPrimaryKey(Realm realm)
    {
        int primaryKey = 0;

        try
        {
            // On an empty table Realm's max yields null, so intValue throws and the catch keeps
            // the starting value; any other exception from the query also leaves 0.
            primaryKey = realm.where(this.getClass()).max("seq").intValue() + 1;
        }
        catch (Exception ex)
        {
            // No rows yet: start from 0.
        }

        return primaryKey;
    }

    /**
     * These field-level accessors are what an unmanaged instance uses; Realm's proxy subclass
     * overrides them to read the database row instead.
     */
    @Override
    public String realmGet$birthDate()
    {
        return birthDate;
    }

    @Override
    public String realmGet$cityCode()
    {
        return cityCode;
    }

    @Override
    public String realmGet$cityName()
    {
        return cityName;
    }

    @Override
    public String realmGet$color()
    {
        return color;
    }

    @Override
    public Integer realmGet$colorValue()
    {
        return colorValue;
    }

    @Override
    public String realmGet$countryName()
    {
        return countryName;
    }

    @Override
    public String realmGet$dry()
    {
        return dry;
    }

    @Override
    public Integer realmGet$dryValue()
    {
        return dryValue;
    }

    @Override
    public String realmGet$englishCountryName()
    {
        return englishCountryName;
    }

    @Override
    public String realmGet$gender()
    {
        return gender;
    }

    @Override
    public String realmGet$interestItem()
    {
        return interestItem;
    }

    @Override
    public String realmGet$iso()
    {
        return iso;
    }

    @Override
    public boolean realmGet$mainUser()
    {
        return mainUser;
    }

    @Override
    public String realmGet$memo()
    {
        return memo;
    }

    @Override
    public String realmGet$nickName()
    {
        return nickName;
    }

    @Override
    public String realmGet$provinceCode()
    {
        return provinceCode;
    }

    @Override
    public String realmGet$provinceName()
    {
        return provinceName;
    }

    @Override
    public String realmGet$sensitivity()
    {
        return sensitivity;
    }

    @Override
    public Integer realmGet$sensitivityValue()
    {
        return sensitivityValue;
    }

    @Override
    public int realmGet$seq()
    {
        return seq;
    }

    @Override
    public boolean realmGet$used()
    {
        return used;
    }

    @Override
    public String realmGet$wrinkle()
    {
        return wrinkle;
    }

    @Override
    public Integer realmGet$wrinkleValue()
    {
        return wrinkleValue;
    }

    /**
     * The setters likewise only store into the field on an unmanaged instance; on a proxy the
     * override writes to the row, which Realm requires to happen inside a write transaction.
     */
    @Override
    public void realmSet$birthDate(String birthDate)
    {
        this.birthDate = birthDate;
    }

    @Override
    public void realmSet$cityCode(String cityCode)
    {
        this.cityCode = cityCode;
    }

    @Override
    public void realmSet$cityName(String cityName)
    {
        this.cityName = cityName;
    }

    @Override
    public void realmSet$color(String color)
    {
        this.color = color;
    }

    @Override
    public void realmSet$colorValue(Integer colorValue)
    {
        this.colorValue = colorValue;
    }

    @Override
    public void realmSet$countryName(String countryName)
    {
        this.countryName = countryName;
    }

    @Override
    public void realmSet$dry(String dry)
    {
        this.dry = dry;
    }

    @Override
    public void realmSet$dryValue(Integer dryValue)
    {
        this.dryValue = dryValue;
    }

    @Override
    public void realmSet$englishCountryName(String englishCountryName)
    {
        this.englishCountryName = englishCountryName;
    }

    @Override
    public void realmSet$gender(String gender)
    {
        this.gender = gender;
    }

    @Override
    public void realmSet$interestItem(String interestItem)
    {
        this.interestItem = interestItem;
    }

    @Override
    public void realmSet$iso(String iso)
    {
        this.iso = iso;
    }

    @Override
    public void realmSet$mainUser(boolean mainUser)
    {
        this.mainUser = mainUser;
    }

    @Override
    public void realmSet$memo(String memo)
    {
        this.memo = memo;
    }

    @Override
    public void realmSet$nickName(String nickName)
    {
        this.nickName = nickName;
    }

    @Override
    public void realmSet$provinceCode(String provinceCode)
    {
        this.provinceCode = provinceCode;
    }

    @Override
    public void realmSet$provinceName(String provinceName)
    {
        this.provinceName = provinceName;
    }

    @Override
    public void realmSet$sensitivity(String sensitivity)
    {
        this.sensitivity = sensitivity;
    }

    @Override
    public void realmSet$sensitivityValue(Integer sensitivityValue)
    {
        this.sensitivityValue = sensitivityValue;
    }

    @Override
    public void realmSet$seq(int seq)
    {
        this.seq = seq;
    }

    @Override
    public void realmSet$used(boolean used)
    {
        this.used = used;
    }

    @Override
    public void realmSet$wrinkle(String wrinkle)
    {
        this.wrinkle = wrinkle;
    }

    @Override
    public void realmSet$wrinkleValue(Integer wrinkleValue)
    {
        this.wrinkleValue = wrinkleValue;
    }
}
