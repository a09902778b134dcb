/*
 * Client-side screen for editing the mod's config. The init method builds two integer sliders with
 * reset buttons, a Cookery recipe checkbox when that mod is loaded, and a tree generation
 * checkbox, each seeded from the current config value. Nothing reaches the config entries or the
 * files until m_7379_ runs, which the Done button triggers. It copies slider and checkbox values
 * into the entries, saves the specs and returns to the parent screen. ConfigSlider converts
 * between the widget's 0 to 1 position and an integer range, and writes back through a setter
 * lambda.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.config;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.CookeryCompatConfig;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.ModList;

/**
 * 模组配置界面
 * 提供图形界面来修改模组配置
 */
@OnlyIn(Dist.CLIENT)
public class ModConfigScreen extends Screen {
    /**
     * Screen that m_7379_ switches back to once the settings are saved.
     */
    private final Screen parent;

    // 配置选项
    private ConfigSlider maxFruitEntitiesSlider;
    private Button resetMaxFruitButton;

    private ConfigSlider decayGrassChanceSlider;
    private Button resetDecayGrassButton;

    /**
     * Stays null when kaleidoscope_cookery is not loaded, because it is only created inside the
     * isCookeryLoaded branch; m_7379_ checks for this.
     */
    private Checkbox enableRecipeCheckbox;

    private Checkbox enableTreeGenCheckbox;

    // 默认值
    private static final int DEFAULT_MAX_FRUIT_ENTITIES = 12;
    /**
     * Used only by the reset buttons; they repeat the defaults declared in ModConfig and must be
     * kept in step with them.
     */
    private static final int DEFAULT_DECAY_GRASS_CHANCE = 30;
    private static final boolean DEFAULT_ENABLE_RECIPE = true;

    // 检查 Cookery 是否加载
    private final boolean isCookeryLoaded;

    public ModConfigScreen(Screen parent) {
        super(Component.m_237115_("config.kaleidoscope_fragrantorchard.title"));
        this.parent = parent;
        this.isCookeryLoaded = ModList.get().isLoaded("kaleidoscope_cookery");
    }

    @Override
    protected void m_7856_() {
        // Rows start at y 50 and step 24 pixels, with 8 extra before the checkboxes. That puts the
        // sliders at 50 and 74, the Cookery checkbox at 106 and the tree checkbox at 130, or at
        // 106 when Cookery is absent.
        int centerX = this.f_96543_ / 2;
        int startY = 50;
        int spacing = 24;

        // 最大果实实体数量
        maxFruitEntitiesSlider = new ConfigSlider(
            centerX - 150, startY, 245, 20,
            Component.m_237115_("config.kaleidoscope_fragrantorchard.maxFruitEntitiesPerChunk"),
            ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get(),
            1, 128,
            value -> String.format("%d", value.intValue()),
            value -> ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.set(value.intValue())
        );

        // Reset only moves the slider position and label to the default through m_93611_; the
        // config entry receives it when m_7379_ applies the slider.
        resetMaxFruitButton = Button.m_253074_(Component.m_237115_("config.kaleidoscope_fragrantorchard.reset"), button -> {
            maxFruitEntitiesSlider.m_93611_(DEFAULT_MAX_FRUIT_ENTITIES);
        }).m_252794_(centerX + 100, startY).m_253046_(50, 20).m_253136_();

        this.m_142416_(maxFruitEntitiesSlider);
        this.m_142416_(resetMaxFruitButton);
        startY += spacing;

        // 腐烂草方块概率
        decayGrassChanceSlider = new ConfigSlider(
            centerX - 150, startY, 245, 20,
            Component.m_237115_("config.kaleidoscope_fragrantorchard.decayGrassConvertChance"),
            ModConfig.DECAY_GRASS_CONVERT_CHANCE.get(),
            0, 100,
            value -> String.format("%d%%", value.intValue()),
            value -> ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(value.intValue())
        );

        resetDecayGrassButton = Button.m_253074_(Component.m_237115_("config.kaleidoscope_fragrantorchard.reset"), button -> {
            decayGrassChanceSlider.m_93611_(DEFAULT_DECAY_GRASS_CHANCE);
        }).m_252794_(centerX + 100, startY).m_253046_(50, 20).m_253136_();

        this.m_142416_(decayGrassChanceSlider);
        this.m_142416_(resetDecayGrassButton);
        startY += spacing + 8;

        // 启用 Cookery 配方数据包（仅当 Cookery 加载时显示）
        if (isCookeryLoaded) {
            enableRecipeCheckbox = new Checkbox(
                centerX - 150, startY, 20, 20,
                Component.m_237115_("config.kaleidoscope_fragrantorchard.enableRecipeDatapack"),
                CookeryCompatConfig.ENABLE_RECIPE_DATAPACK.get()
            );
            this.m_142416_(enableRecipeCheckbox);
            startY += spacing;
        }

        // 启用果树自然生成
        enableTreeGenCheckbox = new Checkbox(
            centerX - 150, startY, 20, 20,
            Component.m_237115_("config.kaleidoscope_fragrantorchard.enableTreeGenerationDatapack"),
            ModConfig.ENABLE_TREE_GENERATION_DATAPACK.get()
        );
        this.m_142416_(enableTreeGenCheckbox);

        // 完成按钮
        Button doneButton = Button.m_253074_(Component.m_237115_("gui.done"), button -> {
            // Routes through the save-and-return override below, so Done writes every value before
            // leaving.
            this.m_7379_();
        }).m_252794_(centerX - 100, this.f_96544_ - 30).m_253046_(200, 20).m_253136_();

        this.m_142416_(doneButton);
    }

    /**
     * Calling m_5697_ on each slider recomputes its value from the position and passes it to the
     * setter lambda given in init. This happens before ModConfig.SPEC.save(), so the saved file
     * holds the slider values.
     */
    @Override
    public void m_7379_() {
        // 保存配置
        maxFruitEntitiesSlider.m_5697_();
        decayGrassChanceSlider.m_5697_();

        // 保存 Cookery 配置
        if (isCookeryLoaded && enableRecipeCheckbox != null) {
            // The Cookery value goes to its own spec and is saved separately, only when the
            // checkbox was created.
            CookeryCompatConfig.ENABLE_RECIPE_DATAPACK.set(enableRecipeCheckbox.m_93840_());
            CookeryCompatConfig.SPEC.save();
        }

        // 数据包设置
        ModConfig.ENABLE_TREE_GENERATION_DATAPACK.set(enableTreeGenCheckbox.m_93840_());

        // 通用设置配置
        ModConfig.SPEC.save();
        // Switches back to the opening screen after both specs are saved.
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first so that the title and the widgets drawn by super appear on
        // top of it.
        this.m_280273_(guiGraphics);

        // 绘制标题
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_,
                this.f_96543_ / 2, 15, 0xFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * 配置滑块按钮
     */
    private static class ConfigSlider extends AbstractSliderButton {
        /**
         * Maps a 0 to 1 slider position onto minValue..maxValue and labels itself as the prefix
         * followed by the formatted value. valueFormatter only builds text; valueSetter is the
         * only path back to the config.
         */
        private final Component prefix;
        private final double minValue;
        private final double maxValue;
        private final Function<Double, String> valueFormatter;
        private final Consumer<Double> valueSetter;
        /**
         * Last applied or assigned value; the label is built from this, not from the live
         * position.
         */
        private double currentValue;

        public ConfigSlider(int x, int y, int width, int height, Component prefix,
                           double currentValue, double minValue, double maxValue,
                           Function<Double, String> valueFormatter,
                           Consumer<Double> valueSetter) {
            // The base starts at position 0.0 with a blank label; both are replaced just below,
            // once the range fields are set.
            super(x, y, width, height, Component.m_237119_(), 0.0);
            this.prefix = prefix;
            this.minValue = minValue;
            this.maxValue = maxValue;
            this.valueFormatter = valueFormatter;
            this.valueSetter = valueSetter;
            this.currentValue = currentValue;

            // 设置初始值
            this.f_93577_ = (currentValue - minValue) / (maxValue - minValue);
            this.m_5695_();
        }

        @Override
        protected void m_5695_() {
            // Gives, for example, prefix + ": 30%" for the decay slider, or prefix + ": 12" for
            // the fruit cap.
            this.m_93666_(Component.m_237113_("")
                    .m_7220_(this.prefix)
                    .m_130946_(": ")
                    .m_130946_(this.valueFormatter.apply(this.currentValue)));
        }

        @Override
        protected void m_5697_() {
            // This maps the position back to the nearest whole value. For example, 0.3 on 1..128
            // gives 1 + 0.3 × 127 = 39.1, which rounds to 39, so an untouched slider keeps its value.
            this.currentValue = Math.round(this.minValue + this.f_93577_ * (this.maxValue - this.minValue));
            // The setter lambdas from init cast this to int and set the config entry.
            this.valueSetter.accept(this.currentValue);
        }

        /**
         * Sets a value without calling the setter; it moves the position and refreshes the label.
         * For example, resetting to 30 on 0..100 puts the position at 0.3.
         */
        public void m_93611_(double value) {
            this.currentValue = value;
            this.f_93577_ = (value - this.minValue) / (this.maxValue - this.minValue);
            this.m_5695_();
        }
    }
}
