package com.GarteNo.ulti;

/**
 * The languages the spinners offer: the long name they show and the short code that the
 * translation request and Speech take.
 */
public class Language {

    public enum Languages {
        ENGLISH("English", "en"),
        Arabic("Arabic", "ar"),
        FRENCH("French", "fr"),
        BULGARIAN("Bulgarian", "bg"),
        CATALAN("Catalan", "ca"),
        CHINESE("Chinese", "zh"),
        CROATIAN("Croatian", "hr"),
        CZECH("Czech", "cs"),
        DANISH("Danish", "da"),
        DUTCH("Dutch", "nl"),
        FINNISH("Finnish", "fi"),
        FILIPINO("Filipino", "tl"),
        GERMAN("German", "de"),
        GREEK("Greek", "el"),
        INDONESIAN("Indonesian", "id"),
        ITALIAN("Italian", "it"),
        JAPANESE("Japanese", "ja"),
        KOREAN("Korean", "ko"),
        LITHUANIAN("Lithuanian", "lt"),
        NORWEGIAN("Norwegian", "no"),
        POLISH("Polish", "pl"),
        PORTUGUESE("Portuguese", "pt"),
        SERBIAN("Serbian", "sr"),
        SWEDISH("Swedish", "sv"),
        RUSSIAN("Russian", "ru"),
        UKRAINIAN("Ukrainian", "uk"),
        SPANISH("Spanish", "es"),
        SLOVENIAN("Slovenian", "sl"),
        VIETNAMESE("Vietnamese", "vi");

        private String longName;
        private String shortName;

        Languages(String longName, String shortName) {
            this.longName = longName;
            this.shortName = shortName;
        }

        public String getLongName() {
            return longName;
        }
    }

    /**
     * The short code of the language with this long name, or null when none has it.
     */
    public static String getShortName(String longName) {
        for (Languages lang : Languages.values()) {
            if (lang.longName.equals(longName)) {
                return lang.shortName;
            }
        }
        return null;
    }
}
