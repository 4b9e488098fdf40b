/*
 * Holds one comment on a point of interest: its id, the owning point's id, text, date, and author
 * id and name, with getters and setters for each and a helper that formats the date.
 */
package com.quaratec.pois.pojo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Comment {
    private int idComment;
    private int idPoi;
    private String textComment;
    private Date dateComment;
    private int idAutor;
    private String nameAutor;

    public Comment () {
    }

    public Comment (int idComment, int idPoi, String textComment, Date dateComment, int idAutor, String nameAutor) {
        this.idComment = idComment;
        this.idPoi = idPoi;
        this.textComment = textComment;
        this.dateComment = dateComment;
        this.idAutor = idAutor;
        this.nameAutor = nameAutor;
    }

    /**
     * Used when the owning point is not known: idPoi becomes -1, and a null idComment throws
     * NullPointerException on unboxing.
     */
    public Comment(Integer idComment, String textComment, Date dateComment, int idAutor, String nameAutor){
        this.idComment = idComment;
        this.idPoi = -1;
        this.textComment = textComment;
        this.dateComment = dateComment;
        this.idAutor = idAutor;
        this.nameAutor = nameAutor;
    }

    public int getIdComment() {
        return idComment;
    }

    public String getTextComment() {
        return textComment;
    }

    public Date getDateComment() {
        return dateComment;
    }

    public int getIdAutor() {
        return idAutor;
    }

    public String getNameAutor() {
        return nameAutor;
    }

    public int getIdPoi() {
        return idPoi;
    }

    public void setIdComment(int idComment) {
        this.idComment = idComment;
    }

    public void setIdPoi(int idPoi) {
        this.idPoi = idPoi;
    }

    public void setTextComment(String textComment) {
        this.textComment = textComment;
    }

    public void setDateComment(Date dateComment) {
        this.dateComment = dateComment;
    }

    public void setIdAutor(int idAutor) {
        this.idAutor = idAutor;
    }

    public void setNameAutor(String nameAutor) {
        this.nameAutor = nameAutor;
    }

    /**
     * Builds a new SimpleDateFormat on each call; for example the pattern "dd.MM.yyyy" yields day,
     * month and year separated by dots. An invalid pattern throws IllegalArgumentException, and
     * dateComment must be set, which the no-argument constructor does not do.
     */
    public String dateToString(String pattern){
        DateFormat dateFormat = new SimpleDateFormat (pattern);
        return dateFormat.format(dateComment);
    }

}
