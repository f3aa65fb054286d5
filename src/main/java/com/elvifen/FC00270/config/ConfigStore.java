/*
 * Lazy singleton holding the network settings that AdManager and UpdateChecker read. The four
 * fields stay null until load runs. If reading fails, the properties stay empty and every field
 * becomes null.
 */
package com.elvifen.FC00270.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** The network settings, read from config.properties beside this class. */
public final class ConfigStore {
	private static ConfigStore instance = null;
	public String updateUrl;
	public String adImageUrl;
	public String adLinkUrl;
	public String hallPackage;

	public static ConfigStore getInstance() {
		if (instance == null) {
			instance = new ConfigStore();
		}
		return instance;
	}

	public final void load() {
		Properties properties = new Properties();
		try {
			// A relative name resolves in this class's package on the classpath.
			InputStream input = ConfigStore.class.getResourceAsStream("config.properties");
			properties.load(input);
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		updateUrl = properties.getProperty("updateUrl");
		adImageUrl = properties.getProperty("adImageUrl");
		adLinkUrl = properties.getProperty("adLinkUrl");
		hallPackage = properties.getProperty("hallPackage");
	}
}
