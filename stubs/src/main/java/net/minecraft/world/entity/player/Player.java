// Stand-in for Minecraft's Player (inventory, hands, creative, sneaking, shown messages, food), written for this mod's calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private boolean creative;
    /** Messages shown to the player (m_5661_), with whether each went to the action bar. */
    public final List<ShownMessage> messages = new ArrayList<>();
    private int foodLevel = 20;

    public record ShownMessage(Component message, boolean actionBar) {
    }

    /** A player standing in the level at 0, 0, 0 (the host adds it with level.m_7967_). */
    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    /** getInventory */
    public Inventory m_150109_() {
        return inventory;
    }

    /** isCreative */
    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    /** displayClientMessage: recorded in messages. */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(new ShownMessage(message, actionBar));
    }

    /** addItem: into the inventory; true when all of it fitted. */
    public boolean m_36356_(ItemStack stack) {
        return inventory.m_36054_(stack);
    }

    /** drop: the stack as an item entity at the player's eyes, added to the level (none when empty). */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_() || m_9236_().f_46443_) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + 1.32, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }

    /** Creative players take no damage. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        return !creative && super.m_6469_(source, amount);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    /** Whether the player may start eating: creative, food that can always be eaten, or hungry. */
    public boolean canEat(boolean canAlwaysEat) {
        return creative || canAlwaysEat || foodLevel < 20;
    }

    /** Eating adds the food's nutrition; a creative player keeps the item. */
    @Override
    public ItemStack eat(Level level, ItemStack stack) {
        FoodProperties food = stack.m_41720_().getFoodProperties();
        if (food != null) {
            foodLevel = Math.min(20, foodLevel + food.getNutrition());
        }
        if (creative) stack.m_41769_(1);
        return super.eat(level, stack);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("foodLevel", foodLevel);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        foodLevel = tag.m_128451_("foodLevel");
    }
}
