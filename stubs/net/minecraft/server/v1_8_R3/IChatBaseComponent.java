// Stand-in for the Spigot server: a chat text, read from its JSON form.
package net.minecraft.server.v1_8_R3;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

public interface IChatBaseComponent {

	String getText();

	class ChatSerializer {

		public static IChatBaseComponent a(String json) {
			// Only the text field is kept here, unlike Spigot, which keeps the whole component
			// with its colours and extras.
			String text = new Gson().fromJson(json, JsonObject.class).get("text").getAsString();
			return () -> text;
		}
	}
}
