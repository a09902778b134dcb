// Stand-in for Minecraft's LivingEntity (health, absorption, effects, hands, using items), written for this mod's calls.
package net.minecraft.world.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};
    private float maxHealth = 20.0F;
    private float health = 20.0F;
    private float absorptionAmount;
    /** Ticks of protection after a hit; hits while it is above 10 do nothing. */
    public int invulnerableTime;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usingHand;
    private int useItemRemaining;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() {
    }

    // ---- health and absorption ----

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, maxHealth));
    }

    /** getAbsorptionAmount */
    public float m_6103_() {
        return absorptionAmount;
    }

    /** setAbsorptionAmount (never below 0) */
    public void m_7911_(float amount) {
        this.absorptionAmount = Math.max(0, amount);
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && health > 0;
    }

    /** hurt: refused on the client, when dead, or while protected by a recent hit; absorption takes damage before health. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !m_6084_() || invulnerableTime > 10) return false;
        invulnerableTime = 20;
        float rest = Math.max(amount - absorptionAmount, 0);
        m_7911_(absorptionAmount - (amount - rest));
        if (rest > 0) setHealth(health - rest);
        return true;
    }

    // ---- effects ----

    /** Adds the effect (or renews one the entity has, when stronger or longer); posts MobEffectEvent.Added each time. */
    public boolean addEffect(MobEffectInstance effect) {
        MobEffectInstance old = activeEffects.get(effect.m_19544_());
        MinecraftForge.EVENT_BUS.post(new MobEffectEvent.Added(this, effect));
        if (old == null) {
            activeEffects.put(effect.m_19544_(), effect);
            return true;
        }
        return old.update(effect);
    }

    /** hasEffect */
    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public MobEffectInstance getEffect(MobEffect effect) {
        return activeEffects.get(effect);
    }

    /** removeEffect */
    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    // ---- hands and using items ----

    /** getItemInHand */
    public ItemStack m_21120_(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    /** setItemInHand */
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /** getMainHandItem */
    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return m_21120_(InteractionHand.OFF_HAND);
    }

    /** Starts using the hand's item for its use duration (e.g. eating); it finishes in tick. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || usingHand != null) return;
        useItem = stack;
        usingHand = hand;
        useItemRemaining = stack.m_41720_().getUseDuration(stack);
    }

    public boolean isUsingItem() {
        return usingHand != null;
    }

    /** Finishes the use now: the item's finishUsingItem result goes into the hand. */
    public void completeUsingItem() {
        if (usingHand == null) return;
        InteractionHand hand = usingHand;
        ItemStack used = useItem;
        stopUsingItem();
        if (m_21120_(hand) == used) m_21008_(hand, used.m_41720_().finishUsingItem(used, m_9236_(), this));
    }

    public void stopUsingItem() {
        usingHand = null;
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    /** eat: the food's effects (each by its chance), then one item is used up; returns the stack. */
    public ItemStack eat(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties();
        if (food != null && !level.f_46443_) {
            for (FoodProperties.Effect e : food.getEffects()) {
                if (level.f_46441_.m_188501_() < e.probability()) addEffect(e.effect().get());
            }
        }
        stack.m_41774_(1);
        return stack;
    }

    // ---- ticking ----

    /**
     * tick: posts LivingEvent.LivingTickEvent (cancelled: nothing else this tick), then the base
     * tick, the protection countdown, the effects (run out ones removed) and the item in use. A
     * living entity has no movement of its own here.
     */
    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        if (invulnerableTime > 0) invulnerableTime--;
        Iterator<MobEffectInstance> it = activeEffects.values().iterator();
        while (it.hasNext()) {
            if (!it.next().tick(this)) it.remove();
        }
        if (usingHand != null) {
            if (m_21120_(usingHand) != useItem) stopUsingItem();
            else if (--useItemRemaining <= 0) completeUsingItem();
        }
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putFloat("Health", health);
        tag.putFloat("AbsorptionAmount", absorptionAmount);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = tag.getFloat("Health");
        absorptionAmount = tag.getFloat("AbsorptionAmount");
    }
}
