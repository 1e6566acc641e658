/*
 * Article text from getArticleDetials, serializable so the whole object can be passed on.
 */
package com.callavan.bigfans.model.bean;

import java.io.Serializable;

public class ArticleInfo implements Serializable {
    public String article;
}
