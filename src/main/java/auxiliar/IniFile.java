/*
 * Parses an INI-style file once into a map from section name to its key/value map, then answers
 * lookups from memory, falling back to a default.
 */
package auxiliar;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/** Reads a .ini file made of [section] headers and "key = value" lines.
 *
 */
public class IniFile {
	HashMap<String, HashMap<String, String>> sectionMap;
	
	/**
	 * Keys before any header go into section "", later duplicates overwrite earlier ones, and
	 * lines starting with ';' or '#', or with no '=' after the first character, are ignored.
	 */
	public IniFile(String strPath) throws IOException {
		String strLine, strSection = "";
		int nIndex;
		
		sectionMap = new HashMap<String, HashMap<String, String>>();
		try (BufferedReader reader = new BufferedReader(new FileReader(strPath))) {
			while ((strLine = reader.readLine()) != null) {
				strLine = strLine.trim();
				if (strLine.startsWith("[") && strLine.endsWith("]")) {
					strSection = strLine.substring(1, strLine.length() - 1).trim();
				} else if (!strLine.startsWith(";") && !strLine.startsWith("#") && (nIndex = strLine.indexOf('=')) > 0) {
					// Splits at the first '=', so "a = b=c" stores key "a" with value "b=c".
					sectionMap.computeIfAbsent(strSection, k -> new HashMap<String, String>())
						.put(strLine.substring(0, nIndex).trim(), strLine.substring(nIndex + 1).trim());
				}
			}
		}
	}
	
	/**
	 * Returns strDefault only when the section or key is absent; a stored empty value is returned
	 * as is.
	 */
	public String getString(String strSection, String strKey, String strDefault) {
		HashMap<String, String> keyMap = sectionMap.get(strSection);
		String strRet = strDefault;
		
		if (keyMap != null && keyMap.containsKey(strKey)) {
			strRet = keyMap.get(strKey);
		}
		return strRet;
	}
}
