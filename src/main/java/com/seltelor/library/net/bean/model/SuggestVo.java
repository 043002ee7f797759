/*
 * One suggestion entry: a word, a type string, a GlobalPageSegue, a list of SuggestCategoryVo and
 * a single SuggestCategoryVo. The word, type and single category can be replaced, while the segue
 * and category list are read-only here. Nothing in this class links the single category to the
 * list.
 */
package com.seltelor.library.net.bean.model;

import com.seltelor.library.net.bean.model.base.BaseObject;
import com.wellatra.seltelor.webview.Model.Segue.GlobalPageSegue;

import java.util.List;

public class SuggestVo extends BaseObject {
    private String word;
    private String type;
    private GlobalPageSegue segue;
    private List<SuggestCategoryVo> categories;
    private SuggestCategoryVo suggestCategoryVo;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public GlobalPageSegue getSegue() {
        return segue;
    }

    public List<SuggestCategoryVo> getCategories() {
        return categories;
    }

    public SuggestCategoryVo getSuggestCategoryVo() {
        return suggestCategoryVo;
    }

    public void setSuggestCategoryVo(SuggestCategoryVo suggestCategoryVo) {
        this.suggestCategoryVo = suggestCategoryVo;
    }
}
