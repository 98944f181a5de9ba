/*
 * Holds one question and its answer as text. A missing key leaves that field null.
 */
package com.zaltefen.cojek_u.model.faq;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One question with its answer.
 */
public class FaqData {
    @SerializedName("question")
    @Expose
    private String question;
    @SerializedName("answer")
    @Expose
    private String answer;

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
