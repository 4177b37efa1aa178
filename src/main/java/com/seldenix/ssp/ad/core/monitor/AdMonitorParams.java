/*
 * Expands a monitoring URL template into a concrete report URL. Placeholders have the form
 * #NAME:default#. report substitutes each entry of the macro map, then makes any leftover
 * #__LEMON_…:default# placeholders fall back to their defaults. The result goes into reportUrl,
 * which stays null until report runs with a non-null template.
 */
package com.seldenix.ssp.ad.core.monitor;

import com.seldenix.ssp.ad.event.AdEvent;
import com.seldenix.ssp.ad.utils.AdDebugLog;
import com.seldenix.ssp.ad.validate.TextValidator;

import java.util.Map;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AdMonitorParams implements AdEvent {
    /**
     * Package-visible result of report; it equals the template unchanged when macros is null.
     */
    String reportUrl;
    String name;
    private String template;
    private Map<String, String> macros;
    /**
     * report does not read this builder.
     */
    AdMonitorParamsBuilder spec;

    @Override
    public final void report() {
        if (this.template == null) return;
        if (this.macros == null) {
            this.reportUrl = this.template;
            return;
        }
        String val = this.template;
        // Macros are applied in the entry-set order of the map, and each pass works on the output
        // of the one before.
        for (Map.Entry<String, String> entry : this.macros.entrySet()) {
            val = replaceMacro(val, entry.getKey(), entry.getValue());
        }
        reportUrl = stripLemonMacros(val);
    }

    // 替换 #宏名:默认值# 形式的宏；值为空时使用默认值
    private static String replaceMacro(String url, String macro, String value) {
        // Nothing changes when url or macro fails validation or the macro name does not occur; a
        // bare name without the #…:…# wrapper is left as it is.
        if (TextValidator.allValid(new String[]{url, macro}) && url.contains(macro)) {
            try {
                Matcher macroMatcher = Pattern.compile("#" + Pattern.quote(macro) + ":(.*?)#").matcher(url);
                if (value != null && !value.isEmpty()) {
                    url = macroMatcher.replaceAll(value);
                } else {
                    // A null or empty value puts each placeholder's own default in its place.
                    StringBuffer sb = new StringBuffer();
                    while (macroMatcher.find()) {
                        String group1 = macroMatcher.group(1);
                        Objects.requireNonNull(group1);
                        macroMatcher.appendReplacement(sb, group1);
                    }
                    macroMatcher.appendTail(sb);
                    url = sb.toString();
                }
            } catch (Exception e) {
                AdDebugLog.error("AdMonitorUrl", "replaceMacroWithDefault: ", e);
            }
        }
        return url;
    }

    // 将剩余的 __LEMON_ 宏替换为其默认值
    private static String stripLemonMacros(String url) {
        if (!TextValidator.allValid(new String[]{url})) return url;
        try {
            // Any __LEMON_ placeholder left unfilled, e.g. because its key was missing from the
            // macros, collapses to its default, so #__LEMON__OAID__:# becomes an empty string.
            Matcher lemonMacroMatcher = Pattern.compile("#__LEMON_.*?:(.*?)#").matcher(url);
            StringBuffer sb = new StringBuffer();
            while (lemonMacroMatcher.find()) {
                String group1 = lemonMacroMatcher.group(1);
                Objects.requireNonNull(group1);
                lemonMacroMatcher.appendReplacement(sb, group1);
            }
            lemonMacroMatcher.appendTail(sb);
            url = sb.toString();
        } catch (Exception ignored) {
        }
        return url;
    }

    /**
     * template may be null, which makes report a no-op; macros may be null, which copies the
     * template as is.
     */
    public AdMonitorParams(String name, String template, Map<String, String> macros, AdMonitorParamsBuilder spec) {
        this.name = name;
        this.template = template;
        this.macros = macros;
        this.spec = spec;
    }

    @Override
    public final String toString() {
        return "{" +
                "name='" + this.name + '\'' +
                ", reportUrl='" + this.reportUrl + '\'' +
                '}';
    }

    /**
     * A plain holder for a monitor name with its parameter and default maps; extra starts null,
     * and nothing here reads these fields.
     */
    public static final class AdMonitorParamsBuilder {
        public String name;
        public Map<String, String> params;
        public Map<String, String> defaults;
        public Map<String, String> extra;

        public AdMonitorParamsBuilder(String name, Map<String, String> params, Map<String, String> defaults) {
            this.name = name;
            this.params = params;
            this.defaults = defaults;
            this.extra = null;
        }
    }
}
