// Stand-in for the JEI runtime (host side): finds @JeiPlugin classes, records what they register, lays out and draws recipes.
package mezz.jei.api.runtime;

import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.loading.StandInLoader;

/**
 * Lets the mod's plugins register against a recording runtime, then lays out single recipes for
 * inspection. start runs three passes over every found plugin: categories first, then recipes,
 * then catalysts. JEI's own startup has more phases than these three.
 */
public final class StandInJeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    public final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    public final Map<RecipeType<?>, List<ItemLike>> catalysts = new LinkedHashMap<>();

    /** Finds the @JeiPlugin classes on the classpath and runs their registration, as JEI does when it starts. */
    public static StandInJeiRuntime start() {
        List<IModPlugin> found = new ArrayList<>();
        for (Class<?> c : findPlugins()) {
            try {
                found.add((IModPlugin) c.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("JEI plugin " + c.getName() + " cannot be constructed", e);
            }
        }
        StandInJeiRuntime runtime = new StandInJeiRuntime();
        found.forEach(p -> p.registerCategories(runtime));
        found.forEach(p -> p.registerRecipes(runtime));
        found.forEach(p -> p.registerRecipeCatalysts(runtime));
        return runtime;
    }

    /** The classes annotated @JeiPlugin that implement IModPlugin, from every directory and jar of the classpath. */
    public static List<Class<?>> findPlugins() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(java.io.File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Paths.get(entry).toAbsolutePath());
            }
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            // Finds plugins by scanning class path roots and class files. JEI on Forge finds them
            // from the mod loader's annotation scan data instead.
            for (URL url : Collections.list(loader.getResources(""))) {
                if ("file".equals(url.getProtocol())) {
                    roots.add(Paths.get(url.toURI()).toAbsolutePath());
                }
            }
        } catch (Exception ignored) {
            // Only the class path entries are scanned then.
        }
        try {
            return StandInLoader.classesNaming(roots, loader, "Lmezz/jei/api/JeiPlugin;").stream()
                    .filter(c -> c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)).toList();
        } catch (IOException e) {
            throw new IllegalStateException("cannot scan the class path", e);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) (List<?>) recipes.getOrDefault(type, List.of());
    }

    /** Lays out one recipe with a recording builder, then draws its slots and the category's drawing. */
    public <T> Layout view(RecipeType<T> type, T recipe) {
        IRecipeCategory<T> category = getCategory(type);
        Layout layout = new Layout();
        // Layout always gets an empty focus group here, whereas JEI passes the focuses the user is
        // browsing.
        category.setRecipe(layout, recipe, IFocusGroup.EMPTY);
        for (Slot slot : layout.slots) {
            if (!slot.ingredients.isEmpty()) {
                // Only the first ingredient of a slot is drawn, and it never changes, unlike JEI,
                // which cycles through a slot's ingredients over time.
                layout.graphics.add("jeiIngredient", slot.x, slot.y, slot.x + 16, slot.y + 16, 0, slot.ingredients.get(0));
            }
        }
        category.draw(recipe, layout, layout.graphics, 0, 0);
        return layout;
    }

    // Registrations

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... added) {
        for (IRecipeCategory<?> c : added) {
            if (categories.putIfAbsent(c.getRecipeType(), c) != null) {
                throw new IllegalArgumentException("duplicate JEI category " + c.getRecipeType());
            }
        }
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return this;
    }

    @Override
    public IGuiHelper getGuiHelper() {
        return this;
    }

    @Override
    public <T> void addRecipes(RecipeType<T> type, List<T> added) {
        if (!categories.containsKey(type)) {
            throw new IllegalArgumentException("no JEI category for " + type);
        }
        recipes.computeIfAbsent(type, t -> new ArrayList<>()).addAll(added);
    }

    @Override
    public void addRecipeCatalyst(ItemLike catalyst, RecipeType<?>... types) {
        for (RecipeType<?> type : types) {
            catalysts.computeIfAbsent(type, t -> new ArrayList<>()).add(catalyst);
        }
    }

    @Override
    public IDrawable createDrawable(ResourceLocation texture, int u, int v, int width, int height) {
        return new TextureDrawable(texture, u, v, width, height);
    }

    @Override
    public IDrawable createDrawableItemLike(ItemLike item) {
        return new ItemDrawable(new ItemStack(item));
    }

    /** A part of a texture; drawing records a "jeiTexture" with this drawable. */
    public record TextureDrawable(ResourceLocation texture, int u, int v, int width, int height) implements IDrawable {
        @Override
        public void draw(GuiGraphics g) {
            g.add("jeiTexture", 0, 0, width, height, 0xFFFFFFFF, this);
        }
    }

    /** An item icon; drawing records a "jeiItem" with the stack. */
    public record ItemDrawable(ItemStack stack) implements IDrawable {
        @Override
        public void draw(GuiGraphics g) {
            g.add("jeiItem", 0, 0, 16, 16, 0xFFFFFFFF, stack);
        }
    }

    /** One laid-out recipe: its slots in the order added, and what was drawn for it. */
    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final List<Slot> slots = new ArrayList<>();
        public final GuiGraphics graphics = new GuiGraphics();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        }
    }

    /** One slot: role, position, ingredients (ItemStack / FluidStack) and tooltip callbacks. */
    public static final class Slot implements IRecipeSlotBuilder, IRecipeSlotView {
        public final RecipeIngredientRole role;
        public final int x;
        public final int y;
        public final List<Object> ingredients = new ArrayList<>();
        public final List<IRecipeSlotTooltipCallback> callbacks = new ArrayList<>();

        Slot(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount) {
            ingredients.add(new FluidStack(fluid, (int) amount));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addTooltipCallback(IRecipeSlotTooltipCallback callback) {
            callbacks.add(callback);
            return this;
        }

        /** The tooltip shown over the slot: the first ingredient's name, then each callback in turn. */
        public List<Component> tooltip() {
            List<Component> lines = new ArrayList<>();
            Object shown = ingredients.isEmpty() ? null : ingredients.get(0);
            if (shown instanceof ItemStack stack) {
                lines.add(stack.m_41786_());
            } else if (shown instanceof FluidStack fluid) {
                lines.add(fluid.getDisplayName());
            }
            callbacks.forEach(c -> c.onTooltip(this, lines));
            return lines;
        }
    }
}
