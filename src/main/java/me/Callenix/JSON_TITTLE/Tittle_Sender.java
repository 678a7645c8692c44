/*
 * Shows on-screen titles and subtitles to a player by building PacketPlayOutTitle packets through
 * reflection and handing them to Reflection.sendPacket. Each send method looks up the packet's
 * five-argument constructor, picks an action constant from the packet's first nested enum, and
 * turns the text into a chat component. To do that it passes the JSON from JSON_Creator.createJSON
 * to the static method a of IChatBaseComponent's first nested class. It then builds the packet and
 * sends it. Any reflection failure is printed and the method returns without sending anything.
 */
package me.Callenix.JSON_TITTLE;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.bukkit.entity.Player;

public class Tittle_Sender {

	/**
	 * Shared instance, created when the class loads; ControlEffects reaches the sender through
	 * this field.
	 */
	public static Tittle_Sender instance = new Tittle_Sender();
	
	/**
	 * Both types are looked up once per instance because every send method needs them to pick the
	 * constructor taking (action, component, int, int, int).
	 */
	private Class<?> enumTittleAction = Reflection.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0];
	private Class<?> chatComponent = Reflection.getNMSClass("IChatBaseComponent");
	
	/* Questa è la classe che invia il titolo e il sottotitolo.*/
	
	public void sendTitle(Player player, String msg, String color, int fadeIn, int stayIn, int fadeOut) {
		
		// The lookups are repeated on every call, so each send depends on the class names
		// resolving at that moment.
		try {
			
			@SuppressWarnings("unchecked")
			Constructor<?> constructor = Reflection.getNMSClass("PacketPlayOutTitle").getConstructor(enumTittleAction, chatComponent, int.class, int.class, int.class);
					
			// The first constant of the nested enum is used for title packets; the subtitle paths
			// use the second constant.
			Object enumTittle = Reflection.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0].getEnumConstants()[0];
			// createJSON also stores the JSON and color in JSON_Creator's static fields, and each
			// later call overwrites them.
			Object JSONTittle = Reflection.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, JSON_Creator.createJSON(msg, color));
									
			// The three timing ints go into the packet unchanged; ControlEffects passes config
			// seconds times 20, so a fadeIn of 2 arrives here as 40.
			Object packet = constructor.newInstance(enumTittle, JSONTittle, fadeIn, stayIn, fadeOut);
				
			Reflection.sendPacket(player, packet);
			
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | InstantiationException e1) {
			e1.printStackTrace();
		}
	
	}

	public void sendTittleAndSubTittle(Player player, String title, String subTitle, String colorTitle, String colorSubTitle, int fadeIn, int stayIn, int fadeOut) {
		
		try {
			
			@SuppressWarnings("unchecked")
			Constructor<?> constructor = Reflection.getNMSClass("PacketPlayOutTitle").getConstructor(enumTittleAction, chatComponent, int.class, int.class, int.class);
					
			Object enumTittle = Reflection.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0].getEnumConstants()[0];
			// The same nested enum is indexed twice: constant 0 for the title packet and constant
			// 1 for the subtitle packet.
			Object enumSubTittle = Reflection.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0].getEnumConstants()[1];
			
			Object JSONTittle = Reflection.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, JSON_Creator.createJSON(title, colorTitle));
			Object JSONSubTittle = Reflection.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, JSON_Creator.createJSON(subTitle, colorSubTitle));
			
			//*Costruiamo due tipi di pacchetti, uno per il titolo e un altro per il sottotitolo. Da notare il parametro spesso utilizzato, ovvero EnumTittleAction, che in realtà è un enum.
					
			Object tittlePacket = constructor.newInstance(enumTittle, JSONTittle, fadeIn, stayIn, fadeOut);
			// Both packets are built before either is sent, so an exception while building the
			// subtitle means neither packet reaches the player.
			Object subTittlePacket = constructor.newInstance(enumSubTittle, JSONSubTittle, fadeIn, stayIn, fadeOut);
				
			// The title packet goes first, then the subtitle; both share the same fade and stay
			// times.
			Reflection.sendPacket(player, tittlePacket);
			Reflection.sendPacket(player, subTittlePacket);
			
		} catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException | InstantiationException e1) {
			e1.printStackTrace();
		}
	
	}
	
	public void sendSubTittle(Player player, String msg, String color, int fadeIn, int stayIn, int fadeOut) {
		
		try {
			
			@SuppressWarnings("unchecked")
			Constructor<?> constructor = Reflection.getNMSClass("PacketPlayOutTitle").getConstructor(enumTittleAction, chatComponent, int.class, int.class, int.class);
					
			// Only the second enum constant is needed here, since this path sends a subtitle
			// alone.
			Object enumSubTittle = Reflection.getNMSClass("PacketPlayOutTitle").getDeclaredClasses()[0].getEnumConstants()[1];
			Object JSONSubTittle = Reflection.getNMSClass("IChatBaseComponent").getDeclaredClasses()[0].getMethod("a", String.class).invoke(null, JSON_Creator.createJSON(msg, color));
									
			Object subTittlePacket = constructor.newInstance(enumSubTittle, JSONSubTittle, fadeIn, stayIn, fadeOut);
				
			Reflection.sendPacket(player, subTittlePacket);
			
		} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | InstantiationException e) {
			e.printStackTrace();
		}
	
	}
	
}
