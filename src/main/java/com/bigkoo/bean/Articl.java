/*
 * Plain holder for one news article's fields, all as strings. MainActivity fills id, title, date,
 * author, view and titlepic from the list reply.
 */
package com.bigkoo.bean;

//新闻文章
public class Articl {
    public String onearticlid;
    public String title;
    public String date;
    public String titlepic;
    public String titlepic_T;
    public String author;
    public String view;
    public String onecontent;
    public String dis;
    public String keyword;
    public String variety;
    public String type;
}
