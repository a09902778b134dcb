/*
 * Describes juicer recipes to JEI in two layouts. setRecipe checks the recipe's mixed-mode flag.
 * In mixed mode it lays out a fluid bucket, up to five ingredient cells, an optional container
 * catalyst and a counted result. Otherwise it shows one ingredient producing fluid, with an
 * optional container extraction. draw uses the same flag to pick the matching background, and
 * getRecipes reads juicer recipes from the client level's recipe manager.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.compat.jei;

import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipe;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModRecipes;
import com.google.common.collect.Lists;

import java.util.List;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JuicerCategory implements IRecipeCategory<JuicerRecipe> {

    /**
     * Plugins uses this same TYPE to register both the recipes and the catalyst, so all three
     * registrations refer to one id and class.
     */
    public static final RecipeType<JuicerRecipe> TYPE = RecipeType.create(
            "kaleidoscope_fragrantorchard", "juicer", JuicerRecipe.class);

    private static final ResourceLocation BG_JUICE =
            ResourceLocation.parse("kaleidoscope_fragrantorchard:textures/gui/jei/juicer_juice.png");
    private static final ResourceLocation BG_MIXED =
            ResourceLocation.parse("kaleidoscope_fragrantorchard:textures/gui/jei/juicer_mixed.png");
    private static final Component TITLE = Component.m_237115_("block.kaleidoscope_fragrantorchard.juicer");

    /**
     * Both backgrounds are cut to this 170 by 70 region from the top-left of their textures, and
     * getWidth and getHeight report the same size.
     */
    public static final int WIDTH = 170;
    public static final int HEIGHT = 70;

    // 混合压榨槽位：流体桶、5 个原料格（两列）、容器与产物
    private static final int MIXED_FLUID_BUCKET_X = 32;
    private static final int MIXED_FLUID_BUCKET_Y = 9;
    /**
     * Ingredient i goes to (MIXED_INPUT_X[i], MIXED_INPUT_Y[i]). The first two sit under the
     * bucket at x 32, y 27 and 45. The last three sit in the next column at x 50, y 9, 27 and 45.
     */
    private static final int[] MIXED_INPUT_X = {MIXED_FLUID_BUCKET_X, MIXED_FLUID_BUCKET_X, MIXED_FLUID_BUCKET_X + 18, MIXED_FLUID_BUCKET_X + 18, MIXED_FLUID_BUCKET_X + 18};
    private static final int[] MIXED_INPUT_Y = {27, 45, 9, 27, 45};
    private static final int MIXED_CONTAINER_X = 83;
    private static final int MIXED_CONTAINER_Y = 39;
    // 产物x=121，y=27（与第一个原料格同一行）
    private static final int MIXED_RESULT_X = 121;
    private static final int MIXED_RESULT_Y = 27;

    // 普通榨汁槽位：原料与产出流体同一行
    private static final int JUICE_INPUT_X = 38;
    private static final int JUICE_INPUT_Y = 25;
    private static final int JUICE_FLUID_X = 109;
    private static final int JUICE_FLUID_Y = 25;
    // 提取容器（催化剂）在流体槽下方，产物在其右侧
    private static final int JUICE_EXTRACT_CONTAINER_X = 109;
    private static final int JUICE_EXTRACT_CONTAINER_Y = 44;
    private static final int JUICE_EXTRACT_RESULT_X = 128;
    private static final int JUICE_EXTRACT_RESULT_Y = 44;

    // 背景与图标
    private final IDrawable bgJuice;
    private final IDrawable bgMixed;
    private final IDrawable iconDraw;

    public JuicerCategory(IGuiHelper guiHelper) {
        this.bgJuice = guiHelper.createDrawable(BG_JUICE, 0, 0, WIDTH, HEIGHT);
        this.bgMixed = guiHelper.createDrawable(BG_MIXED, 0, 0, WIDTH, HEIGHT);
        // The icon is drawn from the item that the juicer block's m_5456_ returns.
        this.iconDraw = guiHelper.createDrawableItemLike(ModBlocks.JUICER.get().m_5456_());
    }

    /**
     * Returns an empty list when no client level is loaded. Otherwise it copies into a new list
     * the recipes that m_44013_ gives for JUICER_TYPE.
     */
    public static List<JuicerRecipe> getRecipes() {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if (level == null) {
            return List.of();
        }
        RecipeManager manager = level.m_7465_();
        return Lists.newArrayList(manager.m_44013_(ModRecipes.JUICER_TYPE.get()));
    }

    @Override
    public void draw(@NotNull JuicerRecipe recipe, @NotNull IRecipeSlotsView recipeSlotsView,
                   @NotNull GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // The flag picks the background here and the slot layout in setRecipe, so the slots only
        // line up with the picture when both branches agree.
        if (recipe.isMixedMode()) {
            bgMixed.draw(guiGraphics);
        } else {
            // 在原料槽左上角绘制一个白色小 X 标记
            bgJuice.draw(guiGraphics);
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(0, 0, 200); // 提高层级，绘制在物品之上
            // The mark is five single-pixel squares one pixel in from the input slot's corner.
            // With the slot at (38, 25) they fall at (39,26), (41,26), (40,27), (39,28) and
            // (41,28), which forms a 3 by 3 X.
            int x = JUICE_INPUT_X + 1;
            int y = JUICE_INPUT_Y + 1;
            int c = 0xFFFFFFFF; // 白色
            guiGraphics.m_280509_(x, y, x + 1, y + 1, c);         // 顶行两点
            guiGraphics.m_280509_(x + 2, y, x + 3, y + 1, c);
            guiGraphics.m_280509_(x + 1, y + 1, x + 2, y + 2, c); // 中点
            guiGraphics.m_280509_(x, y + 2, x + 1, y + 3, c);     // 底行两点
            guiGraphics.m_280509_(x + 2, y + 2, x + 3, y + 3, c);
            guiGraphics.m_280168_().m_85849_();
        }
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, @NotNull JuicerRecipe recipe, @NotNull IFocusGroup focuses) {
        // Integer division by 20 drops the remainder, so 50 shows as 2 seconds and any value under
        // 20 shows as 0.
        int seconds = recipe.getCraftTime() / 20;

        if (recipe.isMixedMode()) {
            // 混合压榨：桶 + 原料格 + 容器 + 产物
            ItemStack fluidBucket = new ItemStack(recipe.getRequiredInputFluid().getFluid().m_6859_());
            builder.addSlot(RecipeIngredientRole.INPUT, MIXED_FLUID_BUCKET_X, MIXED_FLUID_BUCKET_Y)
                    .addItemStack(fluidBucket);

            List<ItemStack> inputs = recipe.getInputItems();
            // The loop stops at the shortest of the ingredient list and the two coordinate arrays,
            // so only the first five ingredients appear. Stacks for which m_41619_ is true are
            // skipped but still use up their index, which leaves that cell blank.
            for (int i = 0; i < inputs.size() && i < MIXED_INPUT_X.length && i < MIXED_INPUT_Y.length; i++) {
                ItemStack item = inputs.get(i);
                if (!item.m_41619_()) {
                    builder.addSlot(RecipeIngredientRole.INPUT, MIXED_INPUT_X[i], MIXED_INPUT_Y[i])
                            .addItemStack(item.m_41777_());
                }
            }

            ItemStack containerItem = recipe.getMixedExtractItem();
            if (!containerItem.m_41619_()) {
                builder.addSlot(RecipeIngredientRole.CATALYST, MIXED_CONTAINER_X, MIXED_CONTAINER_Y)
                        .addItemStack(containerItem.m_41777_());
            }

            ItemStack mixedOut = recipe.getMixedResultItem().m_41777_();
            mixedOut.m_41764_(recipe.getMixedResultCount());
            builder.addSlot(RecipeIngredientRole.OUTPUT, MIXED_RESULT_X, MIXED_RESULT_Y)
                    .addItemStack(mixedOut)
                    .addTooltipCallback((view, tooltip) -> {
                        // The § codes color the label gray and the value white, and seconds is
                        // captured from the value computed above.
                        tooltip.add(Component.m_237113_("§7制作时间: §f" + seconds + " 秒"));
                    });
        } else {
            // 普通榨汁：原料 -> 流体，可选用容器提取
            builder.addSlot(RecipeIngredientRole.INPUT, JUICE_INPUT_X, JUICE_INPUT_Y)
                    .addItemStack(recipe.getInputItem().m_41777_())
                    .addTooltipCallback((view, tooltip) -> {
                        tooltip.add(Component.m_237113_("§7支持多物品批量加工"));
                    });

            // The fluid slot always shows a fixed 1000 mB. The actual per-item yield from
            // getMbPerItem appears only in the tooltip.
            builder.addSlot(RecipeIngredientRole.OUTPUT, JUICE_FLUID_X, JUICE_FLUID_Y)
                    .addFluidStack(recipe.getResultFluid().getFluid(), 1000L)
                    .addTooltipCallback((view, tooltip) -> {
                        tooltip.clear();  // 清除默认提示，只显示当前输出流体
                        tooltip.add(recipe.getResultFluid().getDisplayName());
                        tooltip.add(Component.m_237113_("§7单份产出: §f" + recipe.getMbPerItem() + " mB"));
                        tooltip.add(Component.m_237113_("§7制作时间: §f" + seconds + " 秒/个"));
                    });

            // The two extraction slots are added only when m_41619_ is false for the extract item.
            // The container has the catalyst role, so JEI lists it as required rather than as a
            // consumed ingredient.
            if (!recipe.getExtractItem().m_41619_()) {
                builder.addSlot(RecipeIngredientRole.CATALYST, JUICE_EXTRACT_CONTAINER_X, JUICE_EXTRACT_CONTAINER_Y)
                        .addItemStack(recipe.getExtractItem().m_41777_());

                builder.addSlot(RecipeIngredientRole.OUTPUT, JUICE_EXTRACT_RESULT_X, JUICE_EXTRACT_RESULT_Y)
                        .addItemStack(recipe.getExtractResult().m_41777_())
                        .addTooltipCallback((view, tooltip) -> {
                            tooltip.add(Component.m_237113_("§7消耗流体: §f" + recipe.getExtractFluidCost() + " mB"));
                        });
            }
        }
    }

    @NotNull
    @Override
    public RecipeType<JuicerRecipe> getRecipeType() {
        return TYPE;
    }

    @NotNull
    @Override
    public Component getTitle() {
        return TITLE;
    }

    @Override
    public int getWidth() {
        return WIDTH;
    }

    @Override
    public int getHeight() {
        return HEIGHT;
    }

    @Nullable
    @Override
    public IDrawable getIcon() {
        return iconDraw;
    }
}
