/*
 * Wraps an Android LocaleList built from a comma-separated string of language tags. Equality, hash
 * and text all come from the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListHolder {
    public static final LocaleListHolder EMPTY = new LocaleListHolder(new LocaleListWrapper(new LocaleList(new Locale[0])));
    public final LocaleListWrapper localeList;

    public LocaleListHolder(LocaleListWrapper localeList) {
        this.localeList = localeList;
    }

    public static LocaleListHolder forLanguageTags(String languageTags) {
        // Null and empty input both get the single EMPTY holder instead of a newly built list.
        if (languageTags == null || languageTags.isEmpty()) {
            return EMPTY;
        }

        // Limit -1 keeps trailing empty pieces, so "en,fr," yields three tags; pieces are not
        // trimmed.
        String[] tags = languageTags.split(",", -1);
        Locale[] locales = new Locale[tags.length];

        for (int i = 0; i < tags.length; i++) {
            locales[i] = Locale.forLanguageTag(tags[i]);
        }

        return new LocaleListHolder(new LocaleListWrapper(new LocaleList(locales)));
    }

    @Override
    public final boolean equals(Object other) {
        // Equality delegates to the wrapper, while hashCode and toString use its locales field.
        return other instanceof LocaleListHolder && localeList.equals(((LocaleListHolder)other).localeList);
    }

    @Override
    public final int hashCode() {
        return localeList.locales.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.locales.toString();
    }
}
