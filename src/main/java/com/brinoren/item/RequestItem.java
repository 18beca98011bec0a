/*
 * Gathers the inputs of one analysis request (profile text, five skin scores as strings and a
 * source photo) and copies that photo into the image cache under a generated name. Callers set the
 * source with setSrcPath, and the birth date and gender, before calling makeDstFile, which reads
 * all three; getDstFile returns null until then. The retry counters start at 0 and are only stored
 * here.
 */
package com.brinoren.item;

import com.brinoren.App;
import com.brinoren.constant.Key;
import com.brinoren.util.DLog;
import com.brinoren.util.Dir;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.text.StrBuilder;

public class RequestItem implements Serializable {
    private static final long serialVersionUID = 6921797073711013268L;
    private String mNickName;
    private String mBirthDate;
    private String mGender;
    private String mRegionName;
    private String mIso;
    private File mSrcFile;
    private File mDstFile;
    private String mRedskin;
    private String mPore;
    private String mWrinkle;
    private String mSebum;
    private String mSpot;
    private int mRetryCount = 0;
    private int mMaxRetryCount = 0;

    public int getRetryCount() {
        return mRetryCount;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public int getMaxRetryCount() {
        return mMaxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        mMaxRetryCount = maxRetryCount;
    }

    public File getSrcFile() {
        return this.mSrcFile;
    }

    public void setSrcPath(File srcFile) {
        this.mSrcFile = srcFile;
    }

    public File getDstFile() {
        return this.mDstFile;
    }

    /**
     * For ISO preference "kr", gender "M" and a .jpg source, the name is "KR_", then the first
     * four birth-date characters, "_M_", the current millis, "_", four random digits and ".jpg";
     * the millis plus random digits make a clash between calls unlikely.
     */
    public void makeDstFile() {
        StrBuilder sb = new StrBuilder();
        // The prefix comes from the stored ISO preference, not from this object's mIso field, and
        // is upper-cased; an unset preference gives an empty prefix before the underscore.
        sb.append(App.get().getPreferences(Key.ISO.value(), "").toUpperCase()).append("_");
        // StringUtils.substring tolerates null and short input, so a null birth date adds nothing
        // and a three-character one is kept whole.
        sb.append(StringUtils.substring(mBirthDate, 0, 4)).append("_");
        sb.append(mGender).append("_");
        sb.append(System.currentTimeMillis()).append("_");
        // mSrcFile must be set first; getAbsolutePath on a null source throws before any name is
        // built.
        sb.append(RandomStringUtils.randomNumeric(4)).append(".").append(FilenameUtils.getExtension(mSrcFile.getAbsolutePath()));

        this.mDstFile = Dir.getImageCache(sb.toString());

        DLog.log("# SRC ## " + mSrcFile.getAbsolutePath());
        DLog.log("# DST ## " + mDstFile.getAbsolutePath());

        // A missing source skips the copy, but mDstFile still holds the cache path, so callers
        // need to check that the file exists before using it.
        if (this.mSrcFile.exists()) {
            try {
                FileUtils.copyFile(this.mSrcFile, this.mDstFile);
            } catch (IOException e) {
                // A partial copy is removed, so callers never send an incomplete photo.
                DLog.printStackTrace(e);
                FileUtils.deleteQuietly(this.mDstFile);
            }
        }
    }

    public String getNickName() {
        return mNickName;
    }

    public void setNickName(String nickName) {
        this.mNickName = nickName;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public void setBirthDate(String birthDate) {
        this.mBirthDate = birthDate;
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        this.mGender = gender;
    }

    public String getRegionName() {
        return mRegionName;
    }

    public void setRegionName(String regionName) {
        this.mRegionName = regionName;
    }

    public String getIso() {
        return mIso;
    }

    public void setIso(String iso) {
        this.mIso = iso;
    }

    public String getRedskin() {
        return mRedskin;
    }

    public void setRedskin(String redskin) {
        this.mRedskin = redskin;
    }

    public String getPore() {
        return mPore;
    }

    public void setPore(String pore) {
        this.mPore = pore;
    }

    public String getWrinkle() {
        return mWrinkle;
    }

    public void setWrinkle(String wrinkle) {
        this.mWrinkle = wrinkle;
    }

    public String getSebum() {
        return mSebum;
    }

    public void setSebum(String sebum) {
        this.mSebum = sebum;
    }

    public String getSpot() {
        return mSpot;
    }

    public void setSpot(String spot) {
        this.mSpot = spot;
    }
}
