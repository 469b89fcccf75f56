/*
 * A bean holding a result string and its title.
 */
package com.dalrinor.im2.model.bean;

public class CharacterResult {
    private String result;
    private String result_title;

    public String getResult() {
        return result;
    }

    /**
     * The accessor name drops the underscore from the result_title field.
     */
    public String getResultTitle() {
        return result_title;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultTitle(String result_title) {
        this.result_title = result_title;
    }
}
