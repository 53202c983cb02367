package com.galnevan.mod.entity;

import com.galnevan.mod.ModSounds;
import com.galnevan.mod.manager.DoubleChatSpeaker;
import com.galnevan.mod.manager.FakeIdentityManager;
import com.galnevan.mod.manager.JumpscareTrigger;
import com.galnevan.mod.manager.MimicBlockTracker;
import com.galnevan.mod.manager.NightPhaseManager;
import com.galnevan.mod.manager.RealFileWriter;
import com.galnevan.mod.manager.TabListSpoofer;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1379;
import net.minecraft.class_1400;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Il Double.
 *
 * - segue il proprietario restando tra 4 e 20 blocchi
 * - parla in chat in base alla fase della notte
 * - costruisce o rompe blocchi vicino a se' nelle fasi tranquille
 * - attacca il proprietario solo quando la minaccia e' attiva o quando e' arrabbiato
 */
public class DoubleEntity extends class_1314 {

    /**
     * Kept in the data tracker so the client renderer can read it to pick the texture.
     */
    private static final class_2940<Boolean> HUNTING =
            class_2945.method_12791(DoubleEntity.class, class_2943.field_13323);

    private String ownerUuid = null;
    private int chatterCooldown = 200;
    private int mimicBuildCooldown = 300;
    private boolean tabListEntryAdded = false;
    private int angerTicks = 0;

    /**
     * Randomized start, 200 to 399 ticks, so the first presence sound does not come at a fixed
     * delay.
     */
    private int presenceCooldown = 200 + (int)(Math.random() * 200);

    private int growlCooldown = 100;
    private int blindnessCooldown = 0;

    private static final class_2248[] MIMIC_BLOCKS = {
        class_2246.field_10566, class_2246.field_10445, class_2246.field_10161, class_2246.field_10336
    };

    public DoubleEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 24.0D)
                // Un po' piu' lento
                .method_26868(class_5134.field_23719, 0.28D)
                // Danno alto
                .method_26868(class_5134.field_23721, 10.0D)
                .method_26868(class_5134.field_23717, 32.0D);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(HUNTING, false);
    }

    public boolean isHunting() {
        return this.field_6011.method_12789(HUNTING);
    }

    @Override
    protected void method_5959() {
        // Lower numbers win: the melee attack preempts following, and wandering and looking only
        // run when neither is active.
        this.field_6201.method_6277(1, new class_1366(this, 1.15D, true));
        this.field_6201.method_6277(2, new DoubleFollowGoal(this, 0.9D, 4.0F, 20.0F));
        this.field_6201.method_6277(3, new class_1379(this, 0.8D));
        this.field_6201.method_6277(4, new class_1361(this, class_1657.class, 10.0F));

        // The owner is only targeted while isHostileTowardsOwner holds; other players are never
        // picked.
        this.field_6185.method_6277(1, new class_1400<>(this, class_1657.class, true,
                this::isHostileTowardsOwner));
    }

    private boolean isHostileTowardsOwner(class_1309 target) {
        // Rejects non-server players, client-side worlds and anyone but the owner, in that order.
        if (!(target instanceof class_3222 player)) return false;
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return false;
        if (!matchesOwner(player)) return false;

        return NightPhaseManager.isThreatActive(serverWorld) || angerTicks > 0;
    }

    public void setOwner(class_3222 player) {
        this.ownerUuid = player.method_5845();
    }

    public String getOwnerUuid() {
        return ownerUuid;
    }

    public void triggerAnger(class_3222 owner) {
        // 300 ticks is 15 seconds at 20 ticks per second; counted down in tick.
        angerTicks = 300; // 15 secondi di rabbia
        method_5980(owner);

        // Ruba qualcosa al proprietario
        stealItemFrom(owner);

        // Avvisa il client della rabbia
        JumpscareTrigger.sendAnger(owner);

        // Acceca il proprietario per 5 secondi
        owner.method_6092(new class_1293(
                class_1294.field_5919, 100, 0));
    }

    /** Ruba un'unita' di un item random dall'inventario del proprietario, spawna il suono */
    private void stealItemFrom(class_3222 owner) {
        class_1661 inv = owner.method_31548();
        // Raccoglie slot con item non vuoti
        List<Integer> occupied = new ArrayList<>();
        for (int i = 0; i < inv.field_7547.size(); i++) {
            if (!inv.field_7547.get(i).method_7960()) occupied.add(i);
        }
        // With an empty inventory nothing is taken, and no sound or chat message is sent.
        if (occupied.isEmpty()) return;

        // Uniform over occupied slots only, so empty slots never waste a roll.
        int slotIdx = occupied.get(this.field_5974.method_43048(occupied.size()));
        class_1799 stolen = inv.field_7547.get(slotIdx);
        // Taken before the decrement, because removing the last unit leaves an empty stack whose
        // name would no longer be the item's.
        class_2561 stolenName = stolen.method_7964();

        // Rimuove l'item (un'unita')
        stolen.method_7934(1);

        // Suono di furto
        this.method_37908().method_8396(null, this.method_24515(),
                ModSounds.THEFT, class_3419.field_15251, 0.8F, 1.0F);

        // Rapporta alla chat
        DoubleChatSpeaker.sendTheftMessage(owner, stolenName);
    }

    private boolean matchesOwner(class_3222 player) {
        return ownerUuid != null && ownerUuid.equals(player.method_5845());
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // All behaviour is server-side only; the client copy just renders.
        if (this.method_37908().field_9236) return;
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        if (ownerUuid == null) return;

        // Contatori
        if (angerTicks > 0) angerTicks--;

        class_3222 owner = serverWorld.method_8503()
                .method_3760()
                .method_14602(UUID.fromString(ownerUuid));
        // Owner offline: every other cooldown pauses until they return.
        if (owner == null) return;

        // Refreshed every tick so the client texture follows whether any target is set.
        this.field_6011.method_12778(HUNTING, this.method_5968() != null);

        // Registra una sola volta la voce nella tab list con il nome fake
        if (!tabListEntryAdded) {
            String fakeName = FakeIdentityManager.getFakeUsername(owner.method_7334().getName());
            TabListSpoofer.addFakeEntry(owner, fakeName);
            tabListEntryAdded = true;
        }

        // Chat: comportamento dipende dalla fase
        chatterCooldown--;
        if (chatterCooldown <= 0) {
            speakForPhase(owner, serverWorld);
            // Next message in 400 to 1199 ticks, about 20 to 60 seconds.
            chatterCooldown = 400 + this.field_5974.method_43048(800);
        }

        // Costruisce o rompe blocchi vicini nelle fasi CALMA e CONSAPEVOLE
        if (NightPhaseManager.getPhase(serverWorld) == NightPhaseManager.Phase.CALMA
                || NightPhaseManager.getPhase(serverWorld) == NightPhaseManager.Phase.CONSAPEVOLE) {
            // Counted only in these phases, so it pauses during the others.
            mimicBuildCooldown--;
            if (mimicBuildCooldown <= 0) {
                mimicBuildNearby(serverWorld);
                // Next attempt in 300 to 899 ticks.
                mimicBuildCooldown = 300 + this.field_5974.method_43048(600);
            }
        }

        // Presenza: un suono ogni tanto, a intervalli casuali
        presenceCooldown--;
        if (presenceCooldown <= 0) {
            this.method_37908().method_8396(null, this.method_24515(),
                    ModSounds.PRESENCE, class_3419.field_15251, 0.5F, 1.0F);
            // Next sound in 200 to 499 ticks.
            presenceCooldown = 200 + this.field_5974.method_43048(300);
        }

        // Growl durante inseguimento
        if (this.method_5968() instanceof class_3222) {
            growlCooldown--;
            if (growlCooldown <= 0) {
                this.method_37908().method_8396(null, this.method_24515(),
                        ModSounds.CHASE_GROWL, class_3419.field_15251, 0.8F, 1.0F);
                growlCooldown = 80 + this.field_5974.method_43048(80); // ogni 4-8 sec
            }

            // Blindness corto ma confusionale — cade di visione, poi riprende
            blindnessCooldown--;
            // Starts at 0, so blindness hits on the first chase tick; the 80-tick effect is
            // reapplied every 60 ticks, so it never lapses while the chase lasts.
            if (blindnessCooldown <= 0) {
                this.method_5968().method_6092(
                        new class_1293(class_1294.field_5919, 80, 0));
                blindnessCooldown = 60;
                // Piu' veloce quando e' in inseguimento attivo
                this.method_6092(new class_1293(class_1294.field_5904, 80, 2));
            }
        }
    }

    /**
     * Piazza un blocco in una posizione casuale vicino al Double.
     * Circa una volta su tre rompe invece che costruire.
     */
    private void mimicBuildNearby(class_3218 world) {
        class_2338 basePos = this.method_24515();
        // Posizione casuale entro 2 blocchi dalla base
        int dx = this.field_5974.method_43048(5) - 2;
        int dz = this.field_5974.method_43048(5) - 2;
        class_2338 target = basePos.method_10069(dx, 0, dz);

        // One chance in three of breaking instead of placing.
        boolean isDestruction = this.field_5974.method_43048(3) == 0;
        if (isDestruction) {
            // Rompe un blocco vicino non indistruttibile — nessun messaggio
            class_2680 existing = world.method_8320(target);
            // Air is skipped, and negative hardness marks unbreakable blocks, so those are never
            // broken.
            if (!existing.method_26215() && existing.method_26214(world, target) >= 0) {
                world.method_22352(target, false); // false = niente item drop
            }
        } else {
            // Piazza solo se lo spazio e' vuoto e c'e' qualcosa sotto
            if (world.method_8320(target).method_26215()
                    && !world.method_8320(target.method_10074()).method_26215()) {
                class_2248 mimicBlock =
                        MIMIC_BLOCKS[this.field_5974.method_43048(MIMIC_BLOCKS.length)];
                world.method_8501(target, mimicBlock.method_9564());
                // Registra il blocco per il proprietario
                MimicBlockTracker.register(target, UUID.fromString(ownerUuid));
            }
        }
    }

    /** Manda messaggi in chat e scrive indizi in base alla fase del mondo */
    private void speakForPhase(class_3222 owner, class_3218 world) {
        // Integer division of the player's tick counter: 7300 ticks gives 6 minutes.
        long minutesPlayed = owner.field_6012 / 20 / 60;
        switch (NightPhaseManager.getPhase(world)) {
            case CALMA -> {
                // In CALMA only one call in three actually speaks.
                if (this.field_5974.method_43048(3) == 0) {
                    DoubleChatSpeaker.sendCalmaMessage(owner);
                }
            }
            case CONSAPEVOLE -> {
                DoubleChatSpeaker.sendConsapevoleMessage(owner, minutesPlayed);
                // Even odds of also writing the clue.
                if (this.field_5974.method_43056()) {
                    RealFileWriter.writeFragmentClue(owner, minutesPlayed);
                }
            }
            case MINACCIA -> {
                DoubleChatSpeaker.sendMinacciaMessage(owner, minutesPlayed);
                RealFileWriter.writeAwareMessage(owner, minutesPlayed);
            }
            // Same message as MINACCIA, but no file is written.
            case FINALE -> {
                DoubleChatSpeaker.sendMinacciaMessage(owner, minutesPlayed);
            }
            default -> {
            }
        }
    }
}
