package obnora.controller;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hilfsmethoden fuer Texte aus den ctxt-Dateien.
 *
 */
public class UDFHelper
{
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    
    /**
     * Wandelt jede Unicode-Angabe der Form \\uXXXX in ihr Zeichen um.
     * 
     * @param   text    Der zu bearbeitende Text.
     * @return  Der Text mit den Zeichen anstelle der Unicode-Angaben.
     */
    public static String unicodeConverter(String text)
    {
        Matcher treffer = UNICODE.matcher(text);
        StringBuilder ergebnis = new StringBuilder();
        while(treffer.find())
        {
            char zeichen = (char) Integer.parseInt(treffer.group(1), 16);
            treffer.appendReplacement(ergebnis, Matcher.quoteReplacement(String.valueOf(zeichen)));
        }
        treffer.appendTail(ergebnis);
        return ergebnis.toString();
    }
}
