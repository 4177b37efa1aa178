/*
 * Contract for fetching a named template file's contents, given device information.
 */
package com.raldador.templatesdk.ad.api;

import java.util.Map;

public interface TemplateFileSource {
    String getTemplateFile(String fileName, Map<String, String> deviceInfo);
}
