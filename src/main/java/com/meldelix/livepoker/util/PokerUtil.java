/*
 * Static helpers for the poker client: number and currency abbreviation built on NumberFormat,
 * hand-rank and card name mapping, dp and screen scaling, typeface loading, locale, network and
 * package queries, and gating for new-buyer marketing. The formatting helpers all end in
 * formatWholeNumber, formatDecimal or formatDecimalWithMaxDigits, where a true isLocaleUS flag
 * selects a US currency formatter and so adds a "$" prefix. Several helpers read the application
 * context from LivePokerApplication.getContext() and device state from Device.getInstance(). The
 * marketing checks combine ExperimentManager settings with Device timestamps and counters, and
 * several refusal paths report through logNewBuyerMarketingDecision as a ZTracker no_marketing
 * event. Shared state is one DecimalFormat and one typeface cache.
 */
package com.meldelix.livepoker.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.meldelix.livepoker.Card;
import com.meldelix.livepoker.LivePokerApplication;
import com.meldelix.livepoker.application.Device;
import com.meldelix.livepoker.mobileweb.ExperimentManager;
import com.meldelix.livepoker.mobileweb.VariantRange;
import com.meldelix.livepoker.presentation.MenuBarActivity.MarketingLocation;
import com.meldelix.livepoker.zlib.PlayerStats;
import com.meldelix.livepoker.zlib.SessionData;
import com.meldelix.livepoker.zlib.UserProfile;
import com.meldelix.livepoker.zlib.ZTracker;
import com.meldelix.livepokerclassic.R;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public class PokerUtil {
    public static final int MILLIS_PER_SECOND = 1000;
    public static final int MILLIS_PER_MINUTE = MILLIS_PER_SECOND * 60;
    public static final int MILLIS_PER_HOUR = MILLIS_PER_MINUTE * 60;
    public static final int MILLIS_PER_DAY = MILLIS_PER_HOUR * 24;
    public static final int SECONDS_PER_MINUTE = 60;
    public static final int SECONDS_PER_HOUR = SECONDS_PER_MINUTE * 60;
    public static final int SECONDS_PER_DAY = SECONDS_PER_HOUR * 24;
    public static final String TIME_FORMAT = "mm:ss";
    public static final String AGENDA_BOLD_FONT = "Agenda-Bold.ttf";
    public static final String MYRIAD_SEMIBOLD_FONT = "MyriadPro-SemiboldSemiCn.otf";
    public static final String CLARENDON_K_FONT = "CLRNDNK.TTF";
    public static final String CLARENDON_H_FONT = "CLRNDNH.TTF";
    public static final String MYRIAD_BOLD_FONT = "MyriadPro-Bold.otf";
    /**
     * The long copies widen the int constants, so products such as LONG_MILLIS_PER_MINUTE*60*24 in
     * the marketing checks are computed in long arithmetic.
     */
    public static final long LONG_SECONDS_PER_DAY = PokerUtil.SECONDS_PER_DAY;
    public static final long LONG_MILLIS_PER_DAY = PokerUtil.MILLIS_PER_DAY;
    public static final long LONG_MILLIS_PER_MINUTE = PokerUtil.MILLIS_PER_MINUTE;
    /**
     * Returned by getDiscountSuffix; nothing in this class appends it.
     */
    private static final String DISCOUNT_SUFFIX = "_50off";
    /**
     * Abandonment marketing counts as maxed only when the shown count is strictly greater than
     * this, so a count of 3 still allows another showing and a count of 4 blocks it.
     */
    private static final int ABANDON_MAX_COUNT = 3;

    // profile card resource name
    private static final String PROFILE_CARD_PREFIX = "profile_card_";

    /**
     * Shared pattern formatter for formatDollars: groups every three digits behind a literal "$"
     * and prints no fraction, so 1234567 becomes "$1,234,567", using the default locale's
     * separator symbols.
     */
    private static DecimalFormat dollarFormat = new DecimalFormat("$###,###");
    /**
     * Filled lazily by loadTypeface and never cleared here; a null entry left by a failed load
     * reads as a miss, so the next call retries that load.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<String, Typeface>();

    /**
     * Keeps one truncated decimal: setScale(1) fixes the scale at one digit, and divide with FLOOR
     * keeps that scale, so 1550 becomes "1.5K" and 2,500,000 becomes "2.5M". Exact multiples skip
     * the decimal (3000 gives "3K"). Values below 1000, negatives included, print unchanged, and
     * there is no unit above M, so 2,000,000,000 gives "2000M".
     */
    public static String abbreviateNumber (long value) {
        String abbreviated;
        if (value < 1000) {
            abbreviated = Long.valueOf(value).toString();
        } else if (value >= 1000 && value < 1000000) {
            abbreviated = value % 1000 > 0 ?
                    BigDecimal.valueOf(value).setScale(1).
                        divide(new BigDecimal(1000), RoundingMode.FLOOR).toString() :
                    Long.valueOf(value/1000).toString();
            abbreviated += "K";
        } else {
            abbreviated = value % 1000000 > 0 ?
                    BigDecimal.valueOf(value).setScale(1).
                        divide(new BigDecimal(1000000), RoundingMode.FLOOR).toString() :
                    Long.valueOf(value/1000000).toString();
            abbreviated += "M";
        }
        return abbreviated;
    }

    public static String formatDollars(long val) {
        return dollarFormat.format(val);
    }

    /**
     * Always takes the US currency path, so results carry a "$" prefix; for example 1500 gives
     * "$1.5K".
     */
    public static String abbreviateNumberWithUnits(long value) {
        return abbreviateNumberLocale(value, true);
    }

    /**
     * In the K range a remainder keeps the decimal form from formatDecimal, which allows fraction
     * digits only when the thousands part has fewer than three integer digits, so 1500 gives
     * "$1.5K" but 123456 gives "$123K". The M and B ranges use integer division, so 2,500,000
     * gives "$2M". With isLocaleUS false, the default-locale number format is used and no currency
     * symbol appears.
     */
    public static String abbreviateNumberLocale(long value, boolean isLocaleUS) {
        String abbreviated;
        if (value < 1000) {
            abbreviated = formatWholeNumber(value, isLocaleUS);
        } else if (value < 1000000) {
            abbreviated = value % 1000 > 0 ?
                    formatDecimal(value / 1000d, isLocaleUS) :
                    formatWholeNumber(value / 1000, isLocaleUS);
            abbreviated += "K";
        } else if (value < 1000000000) {
            abbreviated = formatWholeNumber(value / 1000000, isLocaleUS);
            abbreviated += "M";
        } else {
            abbreviated = formatWholeNumber(value / 1000000000, isLocaleUS);
            abbreviated += "B";
        }
        return abbreviated;
    }

    public static String abbreviateCountWithUnits(long value) {
        return abbreviateCount(value, true);
    }

    /**
     * Precision in the K range depends on divisibility. Six-digit values not divisible by 100,000
     * drop the fraction (123456 gives "$123K"). Five-digit values not divisible by 10,000 keep one
     * digit (12500 gives "$12.5K"). Four-digit values not divisible by 1000 keep up to two (1250
     * gives "$1.25K"). Exact thousands print whole (2000 gives "$2K"). Millions keep one digit, so
     * 2,500,000 gives "$2.5M".
     */
    public static String abbreviateCount(long value, boolean isLocaleUS) {
        String abbreviated;
        if (value < 1000) {
            abbreviated = formatWholeNumber(value, isLocaleUS);
        } else if (value < 1000000) {
            if (value/100000 > 0 && value%100000 > 0) {
                abbreviated = formatWholeNumber(value/1000, isLocaleUS) + "K";
            } else if (value/10000 > 0 && value%10000 > 0) {
                double tempValue = value/1000d;
                abbreviated = formatDecimalWithMaxDigits(tempValue, 1, isLocaleUS) + "K";
            } else if (value/1000 > 0 && value%1000 > 0) {
                double tempValue = value/1000d;
                abbreviated = formatDecimalWithMaxDigits(tempValue, 2, isLocaleUS) + "K";
            } else {
                abbreviated = formatWholeNumber(value/1000, isLocaleUS) + "K";
            }
        } else {
            double tempValue = value/1000000d;
            abbreviated = formatDecimalWithMaxDigits(tempValue, 1, isLocaleUS) + "M";
        }

        return abbreviated;
    }

    /**
     * Strings starting with x or X are returned untouched. Any other input must parse as a long,
     * or Long.parseLong throws NumberFormatException to the caller. Below one million the full
     * amount is shown with grouping and "$" (250000 gives "$250,000"); from one million on it
     * becomes millions with at most one fraction digit (2,500,000 gives "$2.5M").
     */
    public static String abbreviateNumericString(String numericStr) {
        if (!numericStr.startsWith("x") && !numericStr.startsWith("X")) {
            long value = Long.parseLong(numericStr);
            if (value < 1e6) {
                numericStr = formatWholeNumberUs(value);
            } else {
                double temp = value / 1e6d;
                numericStr = formatDecimalWithDigits(temp, 1) + "M";
            }
        }
        return numericStr;
    }

    /**
     * Accepts only what Long.parseLong accepts: an optional sign and decimal digits within long
     * range. "1.5", "1,000", an out-of-range value and null all give false.
     */
    public static boolean isNumeric(String str) {
        boolean result = true;
        try{
            Long.parseLong(str);
        }catch(NumberFormatException e){
            result = false;
        }
        return result;
    }

    public static String formatDecimalCurrency(double val) {
        return formatDecimal(val, true);
    }

    /**
     * Takes the fraction digits from Double.toString. When the integer part has fewer than three
     * characters, every printed fraction digit is kept; otherwise none are. So 1.25 gives "$1.25"
     * and 123.456 gives "$123".
     */
    public static String formatDecimal(double val, boolean isLocaleUS) {
        NumberFormat formatter;
        formatter = isLocaleUS ? NumberFormat.getCurrencyInstance(Locale.US) : NumberFormat.getInstance();
        formatter.setGroupingUsed(true);
        int maxDecimalDigits = Double.toString(val).split("\\.")[0].length() < 3 ?
                Double.toString(val).split("\\.")[1].length() : 0;
        formatter.setMaximumFractionDigits(maxDecimalDigits);
        return formatter.format(val);
    }

    public static String formatDecimalWithDigits(double val, int maxDigits) {
        return formatDecimalWithMaxDigits(val, maxDigits, true);
    }

    /**
     * Caps the fraction at maxDigits but never goes beyond the digits Double.toString prints. With
     * the minimum set to zero, trailing zeros vanish: 12.5 with a cap of 1 gives "$12.5", and 3.0
     * gives "$3".
     */
    public static String formatDecimalWithMaxDigits(double val, int maxDigits, boolean isLocaleUS) {
        NumberFormat formatter;
        formatter = isLocaleUS ? NumberFormat.getCurrencyInstance(Locale.US) : NumberFormat.getInstance();
        formatter.setGroupingUsed(true);
        int actualDigits = Double.toString(val).split("\\.")[1].length();
        formatter.setMinimumFractionDigits(0);
        formatter.setMaximumFractionDigits(Math.min(actualDigits, maxDigits));
        return formatter.format(val);
    }

    public static String formatWholeNumberUs(long val) {
        return formatWholeNumber(val, true);
    }

    /**
     * Prints no fraction digits. The US path is a currency formatter, so 1234 gives "$1,234"; the
     * other path uses the default locale's plain number format.
     */
    public static String formatWholeNumber(long val, boolean isLocaleUS) {
        NumberFormat formatter;
        formatter = isLocaleUS ? NumberFormat.getCurrencyInstance(Locale.US) : NumberFormat.getInstance();
        formatter.setGroupingUsed(true);
        formatter.setMaximumFractionDigits(0);
        return formatter.format(val);
    }
    
    /**
     * Maps an internal key such as "FullHouse" to its localized string. An unknown key or a null
     * application context yields an empty string, and rankName must be non-null because equals is
     * called on it.
     */
    public static String getHandRankName(String rankName) {
        String handRankName = "";
        Context context = LivePokerApplication.getContext();
        if (context != null) {
            if (rankName.equals("HighCard")) {
                handRankName = context.getResources().getString(R.string.Hand_HighCard);
            } else if (rankName.equals("Pair")) {
                handRankName = context.getResources().getString(R.string.Hand_Pair);
            } else if (rankName.equals("TwoPair")) {
                handRankName = context.getResources().getString(R.string.Hand_TwoPair);
            } else if (rankName.equals("Trips")) {
                handRankName = context.getResources().getString(R.string.Hand_Trips);
            } else if (rankName.equals("Straight")) {
                handRankName = context.getResources().getString(R.string.Hand_Straight);
            } else if (rankName.equals("Flush")) {
                handRankName = context.getResources().getString(R.string.Hand_Flush);
            } else if (rankName.equals("FullHouse")) {
                handRankName = context.getResources().getString(R.string.Hand_FullHouse);
            } else if (rankName.equals("Quads")) {
                handRankName = context.getResources().getString(R.string.Hand_Quads);
            } else if (rankName.equals("StraightFlush")) {
                handRankName = context.getResources().getString(R.string.Hand_StraightFlush);
            } else if (rankName.equals("RoyalFlush")) {
                handRankName = context.getResources().getString(R.string.Hand_RoyalFlush);
            }
        }
        return handRankName;
    }

    // Same as above, but uses the best hand strings for two pair, trips and quads.
    public static String getBestHandName(String rankName) {
        String handRankName = "";
        Context context = LivePokerApplication.getContext();
        if (context != null) {
            if (rankName.equals("HighCard")) {
                handRankName = context.getResources().getString(R.string.Hand_HighCard);
            } else if (rankName.equals("Pair")) {
                handRankName = context.getResources().getString(R.string.Hand_Pair);
            } else if (rankName.equals("TwoPair")) {
                handRankName = context.getResources().getString(R.string.Hand_BestHand_TwoPair);
            } else if (rankName.equals("Trips")) {
                handRankName = context.getResources().getString(R.string.Hand_BestHand_Trips);
            } else if (rankName.equals("Straight")) {
                handRankName = context.getResources().getString(R.string.Hand_Straight);
            } else if (rankName.equals("Flush")) {
                handRankName = context.getResources().getString(R.string.Hand_Flush);
            } else if (rankName.equals("FullHouse")) {
                handRankName = context.getResources().getString(R.string.Hand_FullHouse);
            } else if (rankName.equals("Quads")) {
                handRankName = context.getResources().getString(R.string.Hand_BestHand_Quads);
            } else if (rankName.equals("StraightFlush")) {
                handRankName = context.getResources().getString(R.string.Hand_StraightFlush);
            } else if (rankName.equals("RoyalFlush")) {
                handRankName = context.getResources().getString(R.string.Hand_RoyalFlush);
            }
        }
        return handRankName;    }

    // small number means lower rank
    public static int handRankValue(final String rankName) {
        // Keys not listed map to 0, below HighCard's 1, so an unrecognized name compares as weaker
        // than any real hand.
        int handRankValue = 0;

        if (rankName.equals("HighCard")) {
            handRankValue = 1;
        } else if (rankName.equals("Pair")) {
            handRankValue = 2;
        } else if (rankName.equals("TwoPair")) {
            handRankValue = 3;
        } else if (rankName.equals("Trips")) {
            handRankValue = 4;
        } else if (rankName.equals("Straight")) {
            handRankValue = 5;
        } else if (rankName.equals("Flush")) {
            handRankValue = 6;
        } else if (rankName.equals("FullHouse")) {
            handRankValue = 7;
        } else if (rankName.equals("Quads")) {
            handRankValue = 8;
        } else if (rankName.equals("StraightFlush")) {
            handRankValue = 9;
        } else if (rankName.equals("RoyalFlush")) {
            handRankValue = 10;
        }

        return handRankValue;
    }

    /**
     * Rank 1 and the face ranks become lower-case letters (1 gives "a", 11 "j", 12 "q", 13 "k").
     * Every other rank keeps its number text, so 10 gives "10", and a null card yields an empty
     * string.
     */
    private static String cardRankLabel(Card card) {
        String cardRank;
        if (card == null) {
            cardRank = "";
        } else {
            cardRank = String.valueOf(card.getRank());
            switch (card.getRank()) {
            case 1:
                cardRank = "a";
                break;
            case 11:
                cardRank = "j";
                break;
            case 12:
                cardRank = "q";
                break;
            case 13:
                cardRank = "k";
                break;
            }
        }
        return cardRank;
    }

    /**
     * resBase is a format string taking two %s values: the rank label and the lower-cased first
     * character of the suit's toString. With "card_%s%s", a queen whose suit prints as "Hearts"
     * gives "card_qh". The card must be non-null because its suit is read directly.
     */
    public static String formatCardLabel(Card card, String resBase) {
        return String.format(resBase, cardRankLabel(card),
                card.getSuit().toString().substring(0, 1).toLowerCase());
    }

    /**
     * A leading T, in either case, becomes "10" plus the second character, so "Th" gives
     * "profile_card_10h" and "As" gives "profile_card_as". Such input needs at least two
     * characters, and anything after the second character is dropped.
     */
    public static String profileCardResourceName(String card) {
        String name = card.substring(0, 1).equalsIgnoreCase("T")
                ? "10" + card.substring(1, 2) : card;
        return String.format("%s%s", PROFILE_CARD_PREFIX, name.toLowerCase());
    }

    /**
     * First re-decodes the default-charset bytes as UTF-8, keeping the input if that fails. &amp;
     * is replaced last, so "&amp;lt;" ends as the literal "&lt;" rather than being turned into
     * "<".
     */
    public static String unescapeHtml(String source) {
        try {
            source = new String(source.getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        
        return source.replace("&lt;", "<")
                     .replace("&gt;", ">")
                     .replace("&quot;", "\"")
                     .replace("&apos;", "'")
                     .replace("&amp;", "&");
    }

    /**
     * Multiplies by the display density and truncates toward zero: 10 dp at density 1.5 gives 15,
     * and 3 dp gives 4 (4.5 cut).
     */
    public static int dpToPx(Context context, int dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int)(dp * scale);
    }

    /**
     * Same conversion through TypedValue.applyDimension, also truncated by the int cast, but a
     * null context returns 0 instead of failing.
     */
    public static int dpToPxTyped(Context context, int dp) {
        if (context == null) {
            return 0;
        } else {
            final int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
            return px;
        }
    }

    /**
     * Only a density of exactly 1.5 is scaled, by 1.77, so 100 px becomes 177; every other density
     * returns px unchanged.
     */
    public static int scaleForDisplay(Context context, int px) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float densityScale = (metrics.density == 1.5f) ? 1.77f : 1.0f;
        return (int)(px * densityScale);
    }

    /**
     * Returns the second colon-separated piece, or the whole argument when there is no colon.
     * split drops trailing empty pieces, so "a:b:c" gives "b", "abc" gives "abc", and ":" yields
     * an empty array and therefore null.
     */
    public static String getSecondPart(String argument) {
        String result;
        String [] args = argument.split(":");
        if (args.length == 0) {
            result = null;
        } else if (args.length == 1) {
            result = argument;
        } else {
            result = args[1];
        }
        return result;
    }

    /**
     * Returns the text before the first colon only when split yields at least two pieces: "a:b"
     * gives "a", ":b" gives "", and "abc" or "a:" gives null.
     */
    public static String getFirstPart(String argument) {
        String result;
        String [] args = argument.split(":");
        if (args.length < 2) {
            result = null;
        } else {
            result = args[0];
        }
        return result;
    }

    public static Typeface loadTypefaceFromApp(final String fontName) {
        return loadTypeface(fontName, LivePokerApplication.getContext());
    }

    /**
     * On a cache miss, loads from the assets path "fonts/" plus the name; an exception is printed
     * and the null result is cached. A null or empty name, or a failed load, returns
     * Typeface.DEFAULT rather than null.
     */
    public static Typeface loadTypeface(final String fontName, final Context context) {
        Typeface font = null;
        if (fontName != null && fontName.length() > 0) {
            font = typefaceCache.get(fontName);
            if (font == null) {
                try {
                    font = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                typefaceCache.put(fontName, font);
            }
        }
        return font == null ? Typeface.DEFAULT : font;
    }

    /**
     * Applies the CLARENDON_H_FONT face, the colour and a grey 1.5-radius shadow offset by 1,1,
     * then forces the view visible; a null view is ignored.
     */
    public static void styleTextView(final TextView v, final int textColor) {
        if (v != null) {
            v.setTypeface(PokerUtil.loadTypefaceFromApp(PokerUtil.CLARENDON_H_FONT));
            v.setTextColor(textColor);
            v.setShadowLayer(1.5f, 1.0f, 1.0f, Color.GRAY);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True only when the current language is not English and appears in Device.supportedLanguages;
     * English and unlisted languages both give false.
     */
    public static boolean isLanguageLocalized() {
        return !getCurrentLanguage().equalsIgnoreCase(Locale.ENGLISH.getLanguage()) &&
                Arrays.asList(Device.supportedLanguages).contains(getCurrentLanguage());
    }

    /**
     * Reads the locale from the application context's configuration, so
     * LivePokerApplication.getContext() must be non-null here.
     */
    public static String getCurrentLanguage() {
        return LivePokerApplication.getContext().getResources().getConfiguration().locale.getLanguage();
    }

    public static int getApiCompatFlag() {
        if (Build.VERSION.SDK_INT <= 7) {
            return 2;
        }
        return 1;
    }

    /**
     * Uses the same SDK_INT <= 7 test as getApiCompatFlag but returns -2 there; both return 1 on
     * later API levels.
     */
    public static int getApiCompatOffset() {
        if (Build.VERSION.SDK_INT <= 7) {
            return -2;
        }

        return 1;
    }

    /**
     * Form-encodes with UTF-8, so "a b&c" gives "a+b%26c". If encoding throws, the input is logged
     * and returned unchanged.
     */
    public static String urlEncode(String url) {
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException uee) {
            Log.e("PokerUtil", "Exception caught", uee);
        }
        return url;
    }

    /**
     * Reports the package as installed unless the package manager throws NameNotFoundException for
     * it; flag 0 requests no extra metadata.
     */
    public static boolean isPackageInstalled(final Context activity,
                                             final String pkgName) {
        boolean result = true;
        try{
            activity.getPackageManager().getApplicationInfo(pkgName, 0);
        }catch( PackageManager.NameNotFoundException e ){
            result = false;
        }
        return result;
    }

    /**
     * Longer content keeps length - 1 characters plus "...", so "abcdef" with 4 gives "abc..."
     * (six characters). Content no longer than length, and null, are returned as is.
     */
    public static String truncate(final String content,
                                  final int length) {
        String result;
        if (content == null) {
            result = null;
        } else {
            result = content.length() > length ? content.subSequence(0, length - 1) + "..." : content;
        }
        return result;
    }

    /**
     * creationTime is in seconds and is scaled to milliseconds before DateUtils builds an
     * abbreviated phrase relative to now at minute resolution. Any exception is logged and yields
     * an empty string.
     */
    public static CharSequence getRelativeTime(long creationTime) {
        final long now = System.currentTimeMillis();
        CharSequence lastUpdated;

        try {
            lastUpdated = DateUtils.getRelativeTimeSpanString(creationTime*1000, now,
                    DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE);
        } catch (Exception e) {
            Log.e("PokerUtil", "Exception was caught in getTextTimeStamp", e);
            lastUpdated = "";
        }

        return lastUpdated;
    }

    /**
     * Reports any mobile connection as "3g", Wi-Fi as "wifi" and other active types as "unknown".
     * "not_reachable" covers both a missing connectivity service and no active network.
     */
    public static String getNetworkType() {
        ConnectivityManager connec = (ConnectivityManager)LivePokerApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connec != null) {
            NetworkInfo netInfo = connec.getActiveNetworkInfo();
            if (netInfo != null) {
                final int networkType = netInfo.getType();
                if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    return "3g";
                } else if (networkType == ConnectivityManager.TYPE_WIFI) {
                    return "wifi";
                } else {
                    return "unknown";
                }
            }
        }
        return "not_reachable";
    }

    /**
     * Multiplies by TabletHelper.getDimenScale() and truncates, so 10 at scale 1.25 gives 12;
     * scaleFloatToScreen keeps the fraction.
     */
    public static int scaleToScreen(final int val) {
        float scale = TabletHelper.getDimenScale();

        return (int) (val * scale);
    }

    public static float scaleFloatToScreen(final float val) {
        float scale = TabletHelper.getDimenScale();

        return  val * scale;
    }

    /**
     * Returns true if there is a game session whose lobby profile is not logged in.
     */
    public static boolean isInActiveGame() {
        boolean ret = false;
        // A missing session or lobby profile yields false.
        SessionData gameSession = Device.getInstance().getGameSession();
        if (gameSession != null) {
            UserProfile lobby = gameSession.getLobby();
            if (lobby != null) {
                ret = !lobby.isLoggedIn();
            }
        }
        return ret;
    }

    /**
     * Returns the milliseconds elapsed since Device.startTimestamp, or "0" if it is not set.
     */
    public static String getElapsedSinceStart() {
        String elapsed = "0";
        if (Device.startTimestamp > 0) {
            elapsed = Long.toString(System.currentTimeMillis() - Device.startTimestamp);
        }
        return elapsed;
    }

    /**
     * The experiment range's low end is the minimum player level and its high end the minimum
     * installed days. Passing either gate suffices if the player is a new buyer and new-buyer
     * pricing is toggled; with gates 5 and 7, a level-3 player installed 10 days passes by
     * installs. A null range is logged and returns false, and a missing profile or stats returns
     * false unlogged. newBuyerMarketing only labels the logged event.
     */
    private static boolean shouldShowNewBuyerMarketing(MarketingLocation location,
                                                      ExperimentManager.NewBuyerMarketing newBuyerMarketing) {
        boolean shouldShowBuyerMarketing = false;
        VariantRange newBuyerRequirement = ExperimentManager.getInstance().getNewBuyerRequirement();
        Log.d("PokerUtil", "In shouldShowNewBuyerMarketing. " +
                "newBuyerRequirement = " + newBuyerRequirement +
                " newBuyerMarketing = " + newBuyerMarketing +
                " location = " + location);
        if (newBuyerRequirement == null) {
            logNewBuyerMarketingDecision(location, newBuyerMarketing, null, null, false, false,
                    "", false, null);
        } else {
            final int userLevelGate = newBuyerRequirement.getLow();
            final int userInstallGate = newBuyerRequirement.getHigh();
            UserProfile userProfile = Device.getInstance().getConnectionInfo();
            if (userProfile != null && userProfile.getStats() != null) {
                PlayerStats playerStats  = userProfile.getStats();
                final boolean userLevelPass = playerStats.getLevel() >= userLevelGate;
                final boolean userInstallPass = playerStats.getInstalledDays() >= userInstallGate;
                if (playerStats != null && playerStats.isNewBuyer() &&
                        ExperimentManager.getInstance().isNewBuyerPricingToggled() &&
                        (userLevelPass || userInstallPass)) {
                    shouldShowBuyerMarketing = true;
                    Log.d("PokerUtil", "shouldShowNewBuyerMarketing = true." +
                            " userLevelPass = " + String.valueOf(userLevelPass) +
                            " userInstallPass = " + String.valueOf(userInstallPass));
                } else {
                    // The logged reason names the failed gate, checking the install gate first,
                    // and stays random_chance when both gates passed but the new-buyer or toggle
                    // test did not.
                    logNewBuyerMarketingDecision(location, newBuyerMarketing, newBuyerRequirement, userProfile.getStats(), false, false, "", false, null);
                }
            }
        }
        return shouldShowBuyerMarketing;
    }

    /**
     * Derives a reason and optional gate value, then records one ZTracker "dialog" event marked
     * "no_marketing". Precedence is abandon_time_limit, then daily_limit (isRtl), then
     * abandon_count_limit, then install_gate, then level_gate, with random_chance otherwise;
     * abandonCountExceeded with "4" logs abandon_count_limit and gate value "4". A null location
     * or marketing becomes an empty string.
     */
    private static void logNewBuyerMarketingDecision(MarketingLocation location, ExperimentManager.NewBuyerMarketing newBuyerMarketing,
                                                     VariantRange newBuyerRequirement, PlayerStats playerStats,
                                                     boolean abandonExceeded, boolean isRtl,
                                                     String abandonExceededTime, boolean abandonCountExceeded,
                                                     String abandonShownCount) {
        String reason = "random_chance";
        String gateValue = "";
        if (newBuyerRequirement != null && playerStats != null) {
            final int userLevelGate = newBuyerRequirement.getLow();
            final int userInstallGate = newBuyerRequirement.getHigh();
            final boolean userLevelPass = playerStats.getLevel() >= userLevelGate;
            final boolean userInstallPass = playerStats.getInstalledDays() >= userInstallGate;
            if (!userInstallPass) {
                reason = "install_gate";
                gateValue = String.valueOf(playerStats.getInstalledDays());
            } else if (!userLevelPass) {
                reason = "level_gate";
                gateValue = String.valueOf(playerStats.getLevel());
            }
        }
        if (abandonExceeded) {
            reason = "abandon_time_limit";
            gateValue = abandonExceededTime;
        } else if (isRtl) {
            reason = "daily_limit";
        } else if (abandonCountExceeded) {
            reason = "abandon_count_limit";
            gateValue = abandonShownCount;
        } else {
            Log.d("PokerUtil", "logNoMarketingZtrack is called by random_chance. Ztrack logged");
        }
        final String newBuyerMktZtrackStr = newBuyerMarketing == null ? "" : newBuyerMarketing.getPricingExperimentName();
        Log.d("PokerUtil", " newBuyerMktZtrackStr = " + newBuyerMktZtrackStr + " newBuyerMarketing = " + newBuyerMarketing);

        final String locationZtrackString = location == null ? "" : location.getTrackingName();
        Log.d("PokerUtil", " locationZtrackString = " + locationZtrackString + " location = " + location);

        ZTracker.getInstance().trackEvent("dialog", gateValue, newBuyerMktZtrackStr, "no_marketing",
                locationZtrackString, reason, "", "", "count");
    }

    /**
     * Both tests must pass. && short-circuits, so the experiment's current marketing is queried
     * only after gating passes, and a false result from that second test logs nothing here.
     */
    public static boolean shouldShowThreeOptionBuyPage(MarketingLocation marketingLocation) {
        Log.d("PokerUtil", "In shouldShowNewBuyerThreeOptionBuyPage");
        return shouldShowNewBuyerMarketing(marketingLocation, ExperimentManager.NewBuyerMarketing.THREE_OPTION_BUY_PAGE) &&
                ExperimentManager.getInstance().getNewBuyerMarketing().isThreeOptionBuyPage();
    }

    /**
     * Same structure as shouldShowThreeOptionBuyPage, but tests for the upsell variant.
     */
    public static boolean shouldShowNewBuyerUpsell(MarketingLocation marketingLocation) {
        Log.d("PokerUtil", "In shouldShowNewBuyerUpsell");
        return shouldShowNewBuyerMarketing(marketingLocation, ExperimentManager.NewBuyerMarketing.NEW_BUYER_UPSELL) &&
                ExperimentManager.getInstance().getNewBuyerMarketing().isNewBuyerUpsell();
    }

    /**
     * Due only when no abandonment or RTL display is recorded within five minutes (300,000 ms) and
     * the shown count has not exceeded ABANDON_MAX_COUNT. A maxed count logs abandon_count_limit
     * with the count; any other refusal logs abandon_time_limit with the milliseconds since the
     * last abandonment display.
     */
    public static boolean isDueForNextAbandonmentMarketing(ExperimentManager.NewBuyerMarketing newBuyerMarketing) {
        Log.d("PokerUtil", "In isDueForNextNewBuyerAbandonmentMkt");
        final MarketingLocation marketingLocation = MarketingLocation.ABANDON;
        boolean dueForAbandonmentMarketing = !wasAbandonmentShownWithin(LONG_MILLIS_PER_MINUTE*5)
                && !wasRtlShownWithin(LONG_MILLIS_PER_MINUTE*5)
                && !isAbandonmentMaxed(ABANDON_MAX_COUNT);
        if (isAbandonmentMaxed(ABANDON_MAX_COUNT)) {
            logNewBuyerMarketingDecision(marketingLocation, newBuyerMarketing, null, null, false, false, null,
                    true, String.valueOf(Device.getInstance().getAbandonNewBuyerShownCount()));
        } else if (!dueForAbandonmentMarketing) {
            final long abandonmentShownDate = Device.getInstance().getAbandonNewBuyerShownDate();
            logNewBuyerMarketingDecision(marketingLocation, newBuyerMarketing, null, null, true, false,
                    String.valueOf(System.currentTimeMillis() - abandonmentShownDate), false, null);
        }
        return dueForAbandonmentMarketing;
    }

    /**
     * Uses strictly greater than: with a limit of 3, a shown count of 3 is not maxed and 4 is.
     */
    private static boolean isAbandonmentMaxed(int abandonMaxCount) {
        boolean isMaxed = false;
        final int abandonShownCount = Device.getInstance().getAbandonNewBuyerShownCount();
        if (abandonShownCount > abandonMaxCount) {
            isMaxed = true;
        }
        Log.d("PokerUtil", "isMaxed = " + String.valueOf(isMaxed) +
                " maxCount = " + String.valueOf(abandonMaxCount) +
                " abandonShownCount = " + String.valueOf(abandonShownCount));
        return isMaxed;
    }

    /**
     * A stored date of 0 means none recorded and gives false. With a five-minute limit, a display
     * two minutes ago (120,000 < 300,000 ms) gives true.
     */
    private static boolean wasAbandonmentShownWithin(final long timeLimitMillis) {
        boolean shownAbandonmentWithinTimeLimit = false;
        final long currentTime = System.currentTimeMillis();
        final long abandonmentShownDate = Device.getInstance().getAbandonNewBuyerShownDate();
        if (abandonmentShownDate != 0) {
            if (currentTime - abandonmentShownDate < timeLimitMillis) {
                shownAbandonmentWithinTimeLimit = true;
            }
        }
        Log.d("PokerUtil", " AbandonmentShownDate = " + String.valueOf(abandonmentShownDate)
                + " currentTime = " + currentTime
                + " shownAbandonmentWithinTimeLimit = " + String.valueOf(shownAbandonmentWithinTimeLimit));
        return shownAbandonmentWithinTimeLimit;
    }

    /**
     * Same test as wasAbandonmentShownWithin, applied to the RTL display date from Device.
     */
    private static boolean wasRtlShownWithin(final long timeLimitMillis) {
        boolean shownRTLtWithinTimeLimit = false;
        final long currentTime = System.currentTimeMillis();
        final long lastRtlShownDate = Device.getInstance().getRtlNewBuyerShownDate();
        if (lastRtlShownDate != 0) {
            if (currentTime - lastRtlShownDate < timeLimitMillis) {
                shownRTLtWithinTimeLimit = true;
            }
        }
        Log.d("PokerUtil", " lastRtlShownDate = " + String.valueOf(lastRtlShownDate)
                + " currentTime = " + currentTime
                + " shownRTLtWithinTimeLimit = " + String.valueOf(shownRTLtWithinTimeLimit));
        return shownRTLtWithinTimeLimit;
    }

    /**
     * Returns true when an RTL display is recorded within the last 86,400,000 ms and then logs a
     * daily_limit event; with no recorded RTL date it returns false without logging.
     */
    public static boolean shouldShowRtlMarketing(ExperimentManager.NewBuyerMarketing newBuyerMarketing) {
        boolean dueForRtlMarketing;
        final MarketingLocation marketingLocation = MarketingLocation.RTL;
        // 24 hours from when the last RTL was shown
        dueForRtlMarketing = wasRtlShownWithin(LONG_MILLIS_PER_MINUTE*60*24);
        if (dueForRtlMarketing) {
            logNewBuyerMarketingDecision(marketingLocation, newBuyerMarketing, null, null, false, true, "", false, null);
        }
        return dueForRtlMarketing;
    }

    public static String getDiscountSuffix() {
        return DISCOUNT_SUFFIX;
    }

    /**
     * value is epoch seconds, scaled to milliseconds and formatted in GMT. 54300 is 15:05 GMT and
     * prints as "3:05PM" with English locale data.
     */
    public static String formatTimeAmPm(long value) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("h:mma");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String tableEndString = dateFormat.format(value * 1000);
        return tableEndString;
    }
}
