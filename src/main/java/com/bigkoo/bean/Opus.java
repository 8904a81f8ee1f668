/*
 * Plain holder for one student work's fields, all kept as strings. OpusAdapter reads titlepic,
 * title, author and view.
 */
package com.bigkoo.bean;

//学员作品
public class Opus {
    public String id;
    public String course;
    public String direct;
    public String title;
    public String author;
    public String content;
    public String dis;
    public String keyword;
    public String time;
    public String view;
    public String titlepic;
}
