package org.bitbucket.melvitor.TroubleInCrafterTown.tct.japanese;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.bitbucket.melvitor.TroubleInCrafterTown.tct.Config;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.GameRunnable;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.PlayerType;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.TTTPlayer;
import org.bitbucket.melvitor.TroubleInCrafterTown.tct.language.Message;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Adds the speaker's role or claim before the chat format and, in Japanese chat mode, hiragana for
 * romaji messages.
 */
public class PlayerChatListener implements Listener{
	
	/**
	 * Romaji to hiragana. Each row is a key stem followed by the kana for the vowels a, i, u, e, o
	 * ("" where the syllable does not exist); the last rows are whole keys with their kana.
	 */
	private static final Map<String, String> TABLE = new HashMap<String, String>();
	
	static{
		String[][] rows = {
			{"", "あ", "い", "う", "え", "お"},
			{"k", "か", "き", "く", "け", "こ"},
			{"s", "さ", "し", "す", "せ", "そ"},
			{"t", "た", "ち", "つ", "て", "と"},
			{"n", "な", "に", "ぬ", "ね", "の"},
			{"h", "は", "ひ", "ふ", "へ", "ほ"},
			{"m", "ま", "み", "む", "め", "も"},
			{"y", "や", "", "ゆ", "いぇ", "よ"},
			{"r", "ら", "り", "る", "れ", "ろ"},
			{"w", "わ", "うぃ", "う", "うぇ", "を"},
			{"g", "が", "ぎ", "ぐ", "げ", "ご"},
			{"z", "ざ", "じ", "ず", "ぜ", "ぞ"},
			{"d", "だ", "ぢ", "づ", "で", "ど"},
			{"b", "ば", "び", "ぶ", "べ", "ぼ"},
			{"p", "ぱ", "ぴ", "ぷ", "ぺ", "ぽ"},
			{"ky", "きゃ", "きぃ", "きゅ", "きぇ", "きょ"},
			{"gy", "ぎゃ", "ぎぃ", "ぎゅ", "ぎぇ", "ぎょ"},
			{"sh", "しゃ", "し", "しゅ", "しぇ", "しょ"},
			{"sy", "しゃ", "しぃ", "しゅ", "しぇ", "しょ"},
			{"ch", "ちゃ", "ち", "ちゅ", "ちぇ", "ちょ"},
			{"ty", "ちゃ", "ちぃ", "ちゅ", "ちぇ", "ちょ"},
			{"ts", "つぁ", "つぃ", "つ", "つぇ", "つぉ"},
			{"ny", "にゃ", "にぃ", "にゅ", "にぇ", "にょ"},
			{"hy", "ひゃ", "ひぃ", "ひゅ", "ひぇ", "ひょ"},
			{"f", "ふぁ", "ふぃ", "ふ", "ふぇ", "ふぉ"},
			{"my", "みゃ", "みぃ", "みゅ", "みぇ", "みょ"},
			{"ry", "りゃ", "りぃ", "りゅ", "りぇ", "りょ"},
			{"j", "じゃ", "じ", "じゅ", "じぇ", "じょ"},
			{"jy", "じゃ", "じぃ", "じゅ", "じぇ", "じょ"},
			{"zy", "じゃ", "じぃ", "じゅ", "じぇ", "じょ"},
			{"dy", "ぢゃ", "ぢぃ", "ぢゅ", "ぢぇ", "ぢょ"},
			{"by", "びゃ", "びぃ", "びゅ", "びぇ", "びょ"},
			{"py", "ぴゃ", "ぴぃ", "ぴゅ", "ぴぇ", "ぴょ"},
			{"x", "ぁ", "ぃ", "ぅ", "ぇ", "ぉ"},
			{"l", "ぁ", "ぃ", "ぅ", "ぇ", "ぉ"},
		};
		// The row {"k", ...} gives "ka" to "ko"; an empty cell adds no key, so "yi" stays
		// unmapped.
		for(String[] row : rows){
			for(int v = 0; v < 5; v++){
				if(!row[v + 1].isEmpty()){
					TABLE.put(row[0] + "aiueo".charAt(v), row[v + 1]);
				}
			}
		}
		// Keys outside the stem-plus-vowel pattern; "-", "," and "." are single characters and
		// match at lookup length 1.
		String[][] pairs = {
			{"dzu", "づ"}, {"xtu", "っ"}, {"ltu", "っ"},
			{"xya", "ゃ"}, {"xyu", "ゅ"}, {"xyo", "ょ"},
			{"lya", "ゃ"}, {"lyu", "ゅ"}, {"lyo", "ょ"},
			{"-", "ー"}, {",", "、"}, {".", "。"},
		};
		for(String[] pair : pairs){
			TABLE.put(pair[0], pair[1]);
		}
	}
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent e){
		
		Player player = e.getPlayer();
		
		// The prefix goes into the format, not the message, so romaji conversion never sees it.
		if(!GameRunnable.shoudEventNotBeHandled()){
			e.setFormat(getChatPrefix(player) + e.getFormat());
		}
		
		if(Config.isJapaneseChatMode()&&isRomaji(e.getMessage())){
			// The romaji stays in brackets, so "konnnichiha" becomes "こんにちは (konnnichiha)".
			e.setMessage(toHiragana(e.getMessage()) + " (" + e.getMessage() + ")");
		}
		
	}
	
	private String getChatPrefix(Player player){
		
		PlayerType type = TTTPlayer.getTTTPlayer(player.getName()).getPlayerType();
		// A player with no role gets the spectator prefix whatever they wear.
		if(type == PlayerType.NONE)return Message.getChatPrefix_Spectator();
		
		ItemStack helmet = player.getInventory().getHelmet();
		if(helmet != null){
			// The diamond helmet counts only on a real detective, as in GameRunnable's
			// announcement.
			if(helmet.getType() == Material.DIAMOND_HELMET&&type == PlayerType.DETECTIVE){
				return Message.getChatPrefix_Confirm_Detective();
			}
			// CO hats carry their ChatPrefix_CO_* text as display name (GameRunnable.createHat).
			if(helmet.getType() == Material.LEATHER_HELMET&&helmet.hasItemMeta()&&helmet.getItemMeta().hasDisplayName()){
				return helmet.getItemMeta().getDisplayName();
			}
		}
		
		// No helmet, or one that is neither case, means no claim.
		return Message.getChatPrefix_CO_None();
		
	}
	
	/**
	 * ASCII only, at least one letter, and not a command.
	 */
	private static boolean isRomaji(String message){
		// Empty messages and commands are never converted.
		if(message.isEmpty()||message.startsWith("/"))return false;
		boolean letter = false;
		for(char c : message.toCharArray()){
			// Any non-ASCII character, typed kana included, stops conversion, so "ok日本" is sent as
			// is.
			if(c > 0x7F)return false;
			// A letter is required, so "123" or "..." stay unconverted although "." is a table
			// key.
			if((c >= 'a'&&c <= 'z')||(c >= 'A'&&c <= 'Z'))letter = true;
		}
		return letter;
	}
	
	/**
	 * Converts romaji to hiragana. What forms no kana is kept as written.
	 */
	public static String toHiragana(String romaji){
		
		// Locale.ROOT keeps the lowering independent of the server locale. Characters without kana
		// are copied from romaji at the same index, which holds only while lowering keeps the
		// length, as it does for ASCII.
		String s = romaji.toLowerCase(Locale.ROOT);
		StringBuilder sb = new StringBuilder();
		int i = 0;
		
		while(i < s.length()){
			char c = s.charAt(i);
			// 0 stands for the end of input and passes none of the letter tests below.
			char next = (i + 1 < s.length() ? s.charAt(i + 1) : 0);
			
			// Both letters are used up: "konnnichiha" reads ko, nn, ni, chi, ha.
			if(c == 'n'&&next == 'n'){
				sb.append("ん");
				i += 2;
				continue;
			}
			// n before anything but a vowel or y (a consonant, a space, the end) is ん.
			if(c == 'n'&&"aiueoy".indexOf(next) < 0){
				sb.append("ん");
				i++;
				continue;
			}
			// A doubled consonant is っ and the second one starts the next syllable.
			if(c == next&&c >= 'a'&&c <= 'z'&&"aiueon".indexOf(c) < 0){
				sb.append("っ");
				i++;
				continue;
			}
			
			String kana = null;
			// Longest key first, at most three characters, so "shi" wins over "sh" and "s".
			int len = Math.min(3, s.length() - i);
			for(; len > 0; len--){
				kana = TABLE.get(s.substring(i, i + len));
				if(kana != null)break;
			}
			if(kana != null){
				sb.append(kana);
				i += len;
			}else{
				// No key even one character long, so the character stays, as "'" in "kan'i" or
				// both letters of "xq".
				sb.append(romaji.charAt(i));
				i++;
			}
		}
		
		return sb.toString();
		
	}

}
