/*
 * Holds the seven image URLs that EmailDialog puts on its views, read from one offer's "source"
 * object.
 */
package com.raldalix.cpl.network.model;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * The image URLs of the email dialog; a missing one reads as "".
 */
public class OfferSource implements Serializable {
    /**
     * Background of the email dialog's root view.
     */
    private String bg;
    private String congratulations;
    private String textAmazon;
    private String theAmazon;
    /**
     * Background of the email text field.
     */
    private String emailBg;
    /**
     * Background of the submit button.
     */
    private String button;
    private String note;

    /**
     * Null JSON, as when an offer item has no "source" object, gives null instead of a source with
     * empty fields, so getOfferSource can return null.
     */
    static OfferSource parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        OfferSource source = new OfferSource();
        source.bg = json.optString("bg");
        source.congratulations = json.optString("congratulations");
        source.textAmazon = json.optString("textAmazon");
        source.theAmazon = json.optString("theAmazon");
        source.emailBg = json.optString("emailBg");
        source.button = json.optString("button");
        source.note = json.optString("note");
        return source;
    }

    public String getBg() {
        return bg;
    }

    public String getCongratulations() {
        return congratulations;
    }

    public String getTextAmazon() {
        return textAmazon;
    }

    public String getTheAmazon() {
        return theAmazon;
    }

    public String getEmailBg() {
        return emailBg;
    }

    public String getButton() {
        return button;
    }

    public String getNote() {
        return note;
    }
}
