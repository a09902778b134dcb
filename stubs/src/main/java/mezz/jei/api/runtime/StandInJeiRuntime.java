// Stand-in for the JEI runtime (host side): finds @JeiPlugin classes, records what they register, lays out and draws recipes.
package mezz.jei.api.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;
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

public final class StandInJeiRuntime implements IRecipeCategoryRegistration, IRecipeRegistration,
        IRecipeCatalystRegistration, IJeiHelpers, IGuiHelper {
    private static final byte[] MARK = "Lmezz/jei/api/JeiPlugin;".getBytes(StandardCharsets.UTF_8);

    public final List<IModPlugin> plugins = new ArrayList<>();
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
        return start(found);
    }

    public static StandInJeiRuntime start(List<IModPlugin> plugins) {
        StandInJeiRuntime runtime = new StandInJeiRuntime();
        runtime.plugins.addAll(plugins);
        plugins.forEach(p -> p.registerCategories(runtime));
        plugins.forEach(p -> p.registerRecipes(runtime));
        plugins.forEach(p -> p.registerRecipeCatalysts(runtime));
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
            for (URL url : Collections.list(loader.getResources(""))) {
                if ("file".equals(url.getProtocol())) {
                    roots.add(Paths.get(url.toURI()).toAbsolutePath());
                }
            }
        } catch (Exception ignored) {
            // Only the class path entries are scanned then.
        }
        Set<String> names = new LinkedHashSet<>();
        for (Path root : roots) {
            try {
                if (Files.isDirectory(root)) {
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path f : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                            if (marked(Files.readAllBytes(f))) {
                                names.add(className(root.relativize(f).toString().replace('\\', '/')));
                            }
                        }
                    }
                } else if (Files.isRegularFile(root) && root.toString().endsWith(".jar")) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        for (JarEntry e : Collections.list(jar.entries())) {
                            if (e.getName().endsWith(".class")) {
                                try (InputStream in = jar.getInputStream(e)) {
                                    if (marked(in.readAllBytes())) {
                                        names.add(className(e.getName()));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("cannot scan " + root, e);
            }
        }
        List<Class<?>> plugins = new ArrayList<>();
        for (String name : names) {
            try {
                Class<?> c = Class.forName(name, false, loader);
                if (c.isAnnotationPresent(JeiPlugin.class) && IModPlugin.class.isAssignableFrom(c)) {
                    plugins.add(c);
                }
            } catch (ClassNotFoundException | LinkageError ignored) {
                // Not loadable here: not a plugin this host can run.
            }
        }
        return plugins;
    }

    private static boolean marked(byte[] bytes) {
        outer:
        for (int i = 0; i <= bytes.length - MARK.length; i++) {
            for (int j = 0; j < MARK.length; j++) {
                if (bytes[i + j] != MARK[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }

    private static String className(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }

    @SuppressWarnings("unchecked")
    public <T> IRecipeCategory<T> getCategory(RecipeType<T> type) {
        return (IRecipeCategory<T>) categories.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) (List<?>) recipes.getOrDefault(type, List.of());
    }

    /** Lays out and draws every recipe of a category, as the recipe screen shows them. */
    public <T> List<Layout> view(RecipeType<T> type) {
        return getRecipes(type).stream().map(r -> view(type, r)).toList();
    }

    /** Lays out one recipe with a recording builder, then draws its slots and the category's drawing. */
    public <T> Layout view(RecipeType<T> type, T recipe) {
        IRecipeCategory<T> category = getCategory(type);
        Layout layout = new Layout(recipe);
        category.setRecipe(layout, recipe, IFocusGroup.EMPTY);
        for (Slot slot : layout.slots) {
            if (!slot.ingredients.isEmpty()) {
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
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public void draw(GuiGraphics g, int x, int y) {
            g.add("jeiTexture", x, y, x + width, y + height, 0xFFFFFFFF, this);
        }
    }

    /** An item icon; drawing records a "jeiItem" with the stack. */
    public record ItemDrawable(ItemStack stack) implements IDrawable {
        @Override
        public int getWidth() {
            return 16;
        }

        @Override
        public int getHeight() {
            return 16;
        }

        @Override
        public void draw(GuiGraphics g, int x, int y) {
            g.add("jeiItem", x, y, x + 16, y + 16, 0xFFFFFFFF, stack);
        }
    }

    /** One laid-out recipe: its slots in the order added, and what was drawn for it. */
    public static final class Layout implements IRecipeLayoutBuilder, IRecipeSlotsView {
        public final Object recipe;
        public final List<Slot> slots = new ArrayList<>();
        public final GuiGraphics graphics = new GuiGraphics();

        Layout(Object recipe) {
            this.recipe = recipe;
        }

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            Slot slot = new Slot(role, x, y);
            slots.add(slot);
            return slot;
        }

        @Override
        public List<IRecipeSlotView> getSlotViews() {
            return List.copyOf(slots);
        }

        public List<Slot> slots(RecipeIngredientRole role) {
            return slots.stream().filter(s -> s.role == role).toList();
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

        @Override
        public RecipeIngredientRole getRole() {
            return role;
        }

        @Override
        public List<Object> getAllIngredients() {
            return List.copyOf(ingredients);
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
