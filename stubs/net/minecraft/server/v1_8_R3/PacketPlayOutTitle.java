// Stand-in for the Spigot server: the packet that shows a player a title or a subtitle.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTitle implements Packet {

	public enum EnumTitleAction {
		/**
		 * Only two actions in this stub; Spigot also has TIMES, CLEAR and RESET.
		 */
		TITLE, SUBTITLE
	}

	private final EnumTitleAction action;
	private final IChatBaseComponent text;
	private final int fadeIn, stay, fadeOut;

	public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
		this.action = action;
		this.text = text;
		this.fadeIn = fadeIn;
		this.stay = stay;
		this.fadeOut = fadeOut;
	}

	@Override
	public String toString() {
		return action + " " + text.getText() + " " + fadeIn + "/" + stay + "/" + fadeOut;
	}
}
