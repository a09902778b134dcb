/*
 * Holds one juicer recipe in one of two shapes, chosen by the constructor used and recorded in
 * isMixedMode. Juice mode turns slots of one item into a fluid at a set amount per slot, with
 * optional container extraction. Mixed mode turns a fluid plus counted items into an item result.
 * Each constructor fills the other mode's fields with f_41583_ stacks, FluidStack.EMPTY, zero or
 * 0xFFFFFFFF, so both modes share one getter set. Matching runs through matches, which receives
 * the fluid and slot list directly; the standard container-based methods return fixed values.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.crafting;

import com.ixvavan.kaleidoscope_fragrantorchard.init.ModRecipes;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraftforge.fluids.FluidStack;

/**
 * 榨汁机配方类。
 *
 * <p>支持两种模式：</p>
 * <ul>
 *     <li><b>榨汁模式</b>（juice）：物品 → 流体，可使用容器提取产物</li>
 *     <li><b>混合模式</b>（mixed）：多种物品 + 流体 → 物品</li>
 * </ul>
 */
public class JuicerRecipe implements Recipe<SimpleContainer> {
    private final ResourceLocation id;
    /**
     * From the JSON time key, 200 when absent; used by both modes.
     */
    private final int craftTime;

    // 榨汁模式
    private final ItemStack inputItem;
    /**
     * Fluid per matching slot; the serializer also uses it as resultFluid's amount.
     */
    private final int mbPerItem;
    private final FluidStack resultFluid;
    /**
     * Extraction is configured only when this is not the f_41583_ default; canExtractWithItem and
     * the network writer test this.
     */
    private final ItemStack extractItem;
    private final int extractFluidCost;
    private final ItemStack extractResult;

    // 混合模式
    private final boolean isMixedMode;
    private final List<ItemStack> inputItems;
    private final FluidStack requiredInputFluid;
    private final ItemStack mixedResultItem;
    /**
     * The output count is kept here rather than on mixedResultItem.
     */
    private final int mixedResultCount;
    private final int mixedFluidColor;
    private final ItemStack mixedExtractItem;

    /**
     * 榨汁模式构造函数
     */
    public JuicerRecipe(ResourceLocation id, ItemStack inputItem, int mbPerItem,
                        FluidStack resultFluid, int craftTime,
                        ItemStack extractItem, int extractFluidCost, ItemStack extractResult) {
        this.id = id;
        this.craftTime = craftTime;
        this.inputItem = inputItem;
        this.mbPerItem = mbPerItem;
        this.resultFluid = resultFluid;
        this.extractItem = extractItem;
        this.extractFluidCost = extractFluidCost;
        this.extractResult = extractResult;

        // 混合模式字段设为默认值
        this.isMixedMode = false;
        // Juice recipes report an empty list through getInputItems.
        this.inputItems = new ArrayList<>();
        this.requiredInputFluid = FluidStack.EMPTY;
        this.mixedResultItem = ItemStack.f_41583_;
        this.mixedResultCount = 0;
        this.mixedFluidColor = 0xFFFFFFFF;
        this.mixedExtractItem = ItemStack.f_41583_;
    }

    /**
     * 混合模式构造函数
     */
    public JuicerRecipe(ResourceLocation id, int craftTime,
                        List<ItemStack> inputItems, FluidStack requiredInputFluid,
                        ItemStack mixedResultItem, int mixedResultCount,
                        int mixedFluidColor, ItemStack mixedExtractItem) {
        this.id = id;
        this.craftTime = craftTime;
        // Stored as given; each stack's count is the amount required across all slots combined.
        this.inputItems = inputItems;
        this.requiredInputFluid = requiredInputFluid;
        this.mixedResultItem = mixedResultItem;
        this.mixedResultCount = mixedResultCount;
        this.mixedFluidColor = mixedFluidColor;
        this.mixedExtractItem = mixedExtractItem;

        // 混合模式标志设为true
        this.isMixedMode = true;

        // 榨汁模式字段设为默认值
        this.inputItem = ItemStack.f_41583_;
        this.mbPerItem = 0;
        this.resultFluid = FluidStack.EMPTY;
        this.extractItem = ItemStack.f_41583_;
        this.extractFluidCost = 0;
        this.extractResult = ItemStack.f_41583_;
    }

    /**
     * 检查配方是否匹配。
     * 根据模式不同，调用不同的匹配逻辑。
     *
     * @param inputFluidStack 输入流体
     * @param containerItems  容器槽位中的物品列表（物品栈列表）
     * @param world           世界对象
     * @return 是否匹配
     */
    public boolean matches(FluidStack inputFluidStack, NonNullList<ItemStack> containerItems, Level world) {
        // world is not used by either branch.
        if (this.isMixedMode) {
            return matchesMixedMode(inputFluidStack, containerItems);
        } else {
            return matchesJuiceMode(inputFluidStack, containerItems);
        }
    }

    /**
     * 榨汁模式配方匹配：物品槽位必须有且只有一种果肉物品，流体槽位必须为空。
     */
    private boolean matchesJuiceMode(FluidStack inputFluidStack, NonNullList<ItemStack> containerItems) {
        // 检查流体槽位必须为空
        if (!inputFluidStack.isEmpty()) {
            // Juice mode needs an empty tank, while mixed mode needs fluid, so one tank state
            // never fits both kinds.
            return false;
        }

        // 统计物品槽位中匹配配方的物品数量
        int matchedCount = 0;
        // Every occupied slot must hold the input item. Stacks of 3 and 1 plus an empty slot give
        // matchedCount 2 and a match, while any other item in any slot fails at once.
        for (ItemStack stack : containerItems) {
            if (stack.m_41619_()) {
                continue;
            }
            // 检查物品是否与配方匹配
            if (!ItemStack.m_41656_(stack, inputItem)) {
                return false; // 发现不匹配的物品，直接返回false
            }
            matchedCount++;
        }

        // 至少需要1个匹配的物品
        return matchedCount >= 1;
    }

    /**
     * 混合模式配方匹配。
     * 1. 检查输入流体是否匹配且数量足够
     * 2. 检查输入物品是否满足配方要求
     */
    private boolean matchesMixedMode(FluidStack inputFluidStack, NonNullList<ItemStack> containerItems) {
        // 1. 检查输入流体是否匹配
        if (inputFluidStack.isEmpty()) {
            return false;
        }
        // The fluid type and the amount are checked separately; more than needed still matches, so
        // 300 held against 250 required passes.
        if (!inputFluidStack.getFluid().m_6212_(requiredInputFluid.getFluid())) {
            return false;
        }
        if (inputFluidStack.getAmount() < requiredInputFluid.getAmount()) {
            return false;
        }

        // 2. 检查输入物品是否满足配方要求
        // 所有slot中的数量加起来满足配方的输入即可
        for (ItemStack requiredItem : inputItems) {
            // 统计所有slot中该物品的总数量
            int totalAmount = 0;
            // Counts are summed over slots, so 1 + 1 meets a need of 2. Items that no entry asks
            // for are ignored. Two entries for the same item are each checked against the same
            // total, not added together.
            for (ItemStack slotStack : containerItems) {
                if (!slotStack.m_41619_() && ItemStack.m_41656_(slotStack, requiredItem)) {
                    totalAmount += slotStack.m_41613_();
                }
            }
            
            // 如果总数量小于配方要求，则不匹配
            if (totalAmount < requiredItem.m_41613_()) {
                return false;
            }
        }
        
        // Reached once every entry is covered; an empty inputItems list matches on fluid alone.
        return true;
    }

    /**
     * 计算输入物品的数量
     */
    public int countInputItems(NonNullList<ItemStack> containerItems) {
        // Counts occupied matching slots, not the items in them, so stacks of 3 and 1 give 2.
        // Unlike juice matching, other items in other slots do not stop the count.
        int count = 0;
        for (ItemStack stack : containerItems) {
            if (!stack.m_41619_() && ItemStack.m_41656_(stack, inputItem)) {
                count++;
            }
        }
        return count;
    }

    /**
     * 计算总输出量
     */
    public int calculateTotalOutput(int itemCount) {
        // For example, 2 slots at 200 mB give 400 mB; mixed recipes always give 0 because
        // mbPerItem is 0 there.
        return itemCount * mbPerItem;
    }

    /**
     * 检查是否可以使用指定物品进行提取。
     */
    public boolean canExtractWithItem(ItemStack heldItem) {
        // Off for juice recipes without an extract block and for every mixed recipe, since both
        // keep the f_41583_ default here; mixed recipes carry their container in mixedExtractItem.
        if (extractItem.m_41619_()) {
            return false;
        }
        return ItemStack.m_41656_(heldItem, extractItem);
    }

    // ===== Getter 方法 =====

    public boolean isMixedMode() {
        return isMixedMode;
    }

    public List<ItemStack> getInputItems() {
        return inputItems;
    }

    public FluidStack getRequiredInputFluid() {
        return requiredInputFluid;
    }

    public ItemStack getMixedResultItem() {
        return mixedResultItem;
    }

    public int getMixedResultCount() {
        return mixedResultCount;
    }

    public int getMixedFluidColor() {
        return mixedFluidColor;
    }

    public ItemStack getMixedExtractItem() {
        return mixedExtractItem;
    }

    public ItemStack getInputItem() {
        return inputItem;
    }

    public int getMbPerItem() {
        return mbPerItem;
    }

    public FluidStack getResultFluid() {
        return resultFluid;
    }

    public int getCraftTime() {
        return craftTime;
    }

    public ItemStack getExtractItem() {
        return extractItem;
    }

    public int getExtractFluidCost() {
        return extractFluidCost;
    }

    public ItemStack getExtractResult() {
        return extractResult;
    }

    // ===== Recipe 接口实现 =====

    @Override
    @Deprecated
    public boolean m_5818_(SimpleContainer pContainer, Level pLevel) {
        // Always false, so this recipe never matches through the container-based check; use
        // matches with a FluidStack and slot list.
        return false;
    }

    @Override
    public ItemStack m_5874_(SimpleContainer pContainer, RegistryAccess pAccess) {
        // No item result is offered here; outputs come from the mode-specific getters.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_8004_(int pWidth, int pHeight) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess pAccess) {
        return ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation m_6423_() {
        return id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        // Resolved through ModRecipes on each call, not stored in the recipe.
        return ModRecipes.JUICER_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return ModRecipes.JUICER_TYPE.get();
    }

    /**
     * 空配方对象，用于表示无效配方。
     */
    public static final JuicerRecipe EMPTY = new JuicerRecipe(
        ResourceLocation.parse("kaleidoscope_fragrantorchard:empty"),
        ItemStack.f_41583_,
        0,
        FluidStack.EMPTY,
        0,
        ItemStack.f_41583_,
        0,
        ItemStack.f_41583_
    );
}
