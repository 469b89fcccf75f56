/*
 * Splits a website listing into one banner, a WebsiteBannerBean, and the remaining entries as a
 * list of WebsiteBean in other.
 */
package com.dalrinor.workspace.card.model.http.response;

import com.dalrinor.workspace.card.model.bean.WebsiteBannerBean;
import com.dalrinor.workspace.card.model.bean.WebsiteBean;

import java.util.List;

public class CardWebsiteGetResponse {
    private WebsiteBannerBean banner;
    /**
     * Null until setOther runs, regardless of whether banner is set.
     */
    private List<WebsiteBean> other;

    public WebsiteBannerBean getBanner() {
        return banner;
    }

    public void setBanner(WebsiteBannerBean banner) {
        this.banner = banner;
    }

    public List<WebsiteBean> getOther() {
        return other;
    }

    public void setOther(List<WebsiteBean> other) {
        this.other = other;
    }
}
