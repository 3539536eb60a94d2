package com.dk.android.constant;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * The app's one JSON mapper. Unknown properties are skipped, so one type's JSON can be read as
 * another that shares its fields (an order read back as a scan).
 */
public class ObjectMapperProducer {

	private static ObjectMapper objectMapper;

	/**
	 * Synchronized so that two threads cannot each build a mapper. The mapper is configured before
	 * any caller can get it.
	 */
	public static synchronized ObjectMapper getInstance() {
		if (objectMapper == null) {
			objectMapper = new ObjectMapper();
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		}
		return objectMapper;
	}
}
