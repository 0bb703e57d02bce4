/*
 * Sends one UDP packet for each creature pair and returns Constants.UNIT. Type 0 comes from the
 * constructor that takes a TradeControl and reports a creature's graphic and progress: its sprite
 * texture scaled to 128 by 128 and encoded as PNG, plus level, experience, stars and shiny string
 * read from its stats. Type 1 comes from the single-argument constructor and transfers the
 * creature with its raw image bytes and the whole stats entry. Both packets carry the index given
 * at construction.
 */
package unnamed;

import dranonor.engine.Sprite;
import dranonor.engine.Texture2D;
import dranonor.game.AnimalImageStatsPair;
import dranonor.game.JournalControl;
import dranonor.game.PacketCollection;
import dranonor.game.TradeControl;
import dranonor.game.UdpUtilities;

public final class CreatureSerializer implements ObjectFunction {
    public final byte type;
    public final int index;

    public CreatureSerializer(TradeControl tradeControl, int index) {
        this.type = 0;
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        byte type = this.type;
        Object constants = Constants.UNIT;
        int index = this.index;
        AnimalImageStatsPair animalImageStatsPair = (AnimalImageStatsPair) obj;
        switch (type) {
            case 0:
                TradeControl tradeControl = TradeControl.instance;
                // Each getClass call here only forces a null check, so a missing pair, stats entry
                // or sprite fails before any packet is sent.
                animalImageStatsPair.getClass();
                AnimalDataEntry animalDataEntry = animalImageStatsPair.stats;
                animalDataEntry.getClass();
                // Stats values are strings, and a missing key falls back to a default. For
                // example, stats with only level set to "4" give level 4, curr_exp 0,
                // next_level_exp 5, stars 3 and an empty shiny string.
                int level = animalDataEntry.has("level") ? SharedHelpers.parseIntOrThrow((String) animalDataEntry.get("level")) : 1;
                int currentExp = animalDataEntry.has("curr_exp") ? SharedHelpers.parseIntOrThrow((String) animalDataEntry.get("curr_exp")) : 0;
                int nextLevelExp = animalDataEntry.has("next_level_exp") ? SharedHelpers.parseIntOrThrow((String) animalDataEntry.get("next_level_exp")) : 5;
                int stars = animalDataEntry.has("Stars") ? SharedHelpers.parseIntOrThrow((String) animalDataEntry.get("Stars")) : 3;
                String str = animalDataEntry.has("Shiny") ? (String) animalDataEntry.get("Shiny") : "";
                Sprite sprite = animalImageStatsPair.sprite;
                sprite.getClass();
                Texture2D texture2D = sprite.texture;
                JournalControl.instance.getClass();
                byte[] miniSprite = JournalControl.resizeTexture2D(texture2D, 128, 128).encodePng();
                PacketCollection packetCollection = new PacketCollection();
                packetCollection.putString("type", "UpdateCreatureGraphic");
                // putInt takes the value before the key, the reverse of putString and putBytes.
                packetCollection.putInt(index, "index");
                packetCollection.putBytes("mini_sprite", miniSprite);
                packetCollection.putInt(level, "level");
                packetCollection.putInt(currentExp, "curr_exp");
                packetCollection.putInt(nextLevelExp, "next_level_exp");
                packetCollection.putInt(stars, "stars");
                packetCollection.putString("shiny_str", str);
                UdpUtilities udpUtilities = UdpUtilities.instance;
                udpUtilities.getClass();
                udpUtilities.sendPacket(packetCollection);
                break;
            default:
                TradeControl tradeControl2 = TradeControl.instance;
                PacketCollection packetCollection2 = new PacketCollection();
                packetCollection2.putString("type", "TransferCreature");
                packetCollection2.putInt(index, "index");
                packetCollection2.putInt(1, "exists");
                animalImageStatsPair.getClass();
                packetCollection2.putBytes("img_bytes", animalImageStatsPair.animal);
                AnimalDataEntry animalDataEntry2 = animalImageStatsPair.stats;
                // The stats entry goes into the packet map as one object instead of being split
                // into separate fields.
                packetCollection2.map.put("stats", animalDataEntry2);
                UdpUtilities udpUtilities2 = UdpUtilities.instance;
                udpUtilities2.getClass();
                udpUtilities2.sendPacket(packetCollection2);
                break;
        }
        return constants;
    }

    public CreatureSerializer(int index) {
        this.type = (byte) 1;
        this.index = index;
    }
}
