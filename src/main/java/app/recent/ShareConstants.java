/*
 * Holds two strings decoded once, when the class is first initialized, into a shared static array.
 */
package app.recent;

import strings.StringDecoder;
public final class ShareConstants {

    public static final String[] sharePaths = new String[]{
       StringDecoder.decode("Fm5TcldpXC4RZTptO3McaQNuHVIxQTRfAFgFRQNODUwoU2NPakF_RQ=="
               ,"EQQL04qj"),
        StringDecoder.decode("BG5ScidpAi5FZSNtXXMiaTdueFc6SRlFJkVuVCFSDEEpX2VUB1InR0U="
               , "EBgPy6dB")
    };
}
