package me.Callenix.JSON_TITTLE;

import org.bukkit.ChatColor;

/**
 * Builds the raw JSON text for the chat-component parser. The result and the color stay in static
 * fields, so the getters return whatever the last call produced.
 */
public class JSON_Creator {
	
	private static String stringa = "";
	private static String color = ChatColor.RESET.name().toLowerCase();
	
	/* JSON_Creator è la classe che converte le stringhe in JSON. Quest'ultime saranno utili ai fini dei pacchetti, altrimenti le colorazioni non verrebbero rese possibili*/
	
	@SuppressWarnings("unused")
	public static Object createJSON(String message, String color) {
		
		if (message == "" || message == null) {
			new NullPointerException("String can't be null!").printStackTrace();
		} 
		
		// A null or empty color falls back to "reset", so the JSON always carries a color key.
		if (color != null && !color.isEmpty()) {
			JSON_Creator.color = color;
		} else {
			JSON_Creator.color = ChatColor.RESET.name().toLowerCase();
		}
		
		stringa = "{ \"text\": \"" + message + "\", \"color\": \"" + JSON_Creator.color +"\" }";
		
		return stringa;
	}

	public static String getStringa() {
		return stringa;
	}

	public static void setStringa(String stringa) {
		JSON_Creator.stringa = stringa;
	}
	
	public static String getColor() {
		return color;
	}

	public static void setColor(String color) {
		JSON_Creator.color = color;
	}
	
}
