/*
 * Two supported languages, each with a display title, a locale code, a numeric id and a text
 * direction string; the static finders return null when nothing matches.
 */
package com.selvitro.ghasedak24_train.train.enumaration;

public enum Languages {

    FARSI("فارسی", "fa",0, "rtl"),
    ENGLISH("English", "en",1, "ltr");

    Integer id;
    String title;
    String local;
    String direction;

    Languages(String title, String local,Integer id, String direction) {
        this.id = id;
        this.title = title;
        this.local = local;
        this.direction = direction;

    }

    public String getTitle() {
        return title;
    }

    public String getLocal() {
        return local;
    }

    public Integer getId() {
        return id;
    }

    public String getDirection() {
        return direction;
    }

    /**
     * Compares with Integer.equals on the stored id, so a null argument returns null instead of
     * throwing.
     */
    public static Languages findById(Integer id) {
        for (Languages e : Languages.values()) {
            if (e.getId().equals(id)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Matches the display title exactly, so "English" yields ENGLISH, while the locale code "en"
     * yields null.
     */
    public static Languages findByString(String title) {
        for (Languages e : Languages.values()) {
            if (e.getTitle().equals(title)) {
                return e;
            }
        }
        return null;
    }

    /**
     * Also looks up by display title, not locale code: findDirection("English") returns "ltr",
     * while findDirection("en") returns null.
     */
    public static String findDirection(String title) {
        for (Languages e : Languages.values()) {
            if (e.getTitle().equals(title)) {
                return e.getDirection();
            }
        }
        return null;
    }
}
