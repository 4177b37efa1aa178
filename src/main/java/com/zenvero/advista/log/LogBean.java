/*
 * Holds one row as read back from the log database: the id that deleting it after a successful
 * upload needs, and the text to post.
 */
package com.zenvero.advista.log;

/** One stored log row: its id and its decrypted JSON text. */
public class LogBean {
    private final int id;
    private final String content;

    public LogBean(int id, String content) {
        this.id = id;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
