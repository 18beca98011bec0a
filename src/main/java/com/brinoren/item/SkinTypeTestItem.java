/*
 * Holds one skin-type test question with a list of Integer image values and a list of answer
 * strings; the setters keep the lists they are given by reference.
 */
package com.brinoren.item;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any member
 * change alters it.
 */
public class SkinTypeTestItem implements Serializable {
    private String mQuestion;
    private List<Integer> mImageList;
    private List<String> mAnswerList;

    public SkinTypeTestItem() {}

    public String getQuestion() {
        return mQuestion;
    }

    public void setQuestion(String question) {
        this.mQuestion = question;
    }

    public List<Integer> getImageList() {
        return mImageList;
    }

    public void setImageList(List<Integer> imageList) {
        this.mImageList = imageList;
    }

    public List<String> getAnswerList() {
        return mAnswerList;
    }

    public void setAnswerList(List<String> answerList) {
        this.mAnswerList = answerList;
    }
}
