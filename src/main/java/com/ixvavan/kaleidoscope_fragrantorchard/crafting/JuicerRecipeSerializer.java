/*
 * Reads juicer recipes from JSON and moves them between server and client over the network. The
 * JSON reader chooses juice or mixed mode from the mode key and resolves every item and fluid id
 * through the Forge registries. It fills defaults for missing amounts and calls the matching
 * JuicerRecipe constructor. The network writer and reader must stay in step field for field. They
 * send a mode flag and the craft time, then either the mixed fields or the juice fields; the juice
 * extraction fields are sent only behind a presence flag.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

/**
 * 榨汁机配方序列化器。
 *
 * <p>支持两种模式：</p>
 * <ul>
 *     <li><b>榨汁模式</b>（默认）：物品 → 流体 + 提取</li>
 *     <li><b>混合模式</b>（mode: "mixed"）：多种物品 + 流体 → 物品</li>
 * </ul>
 *
 */
public class JuicerRecipeSerializer implements RecipeSerializer<JuicerRecipe> {

    @Override
    public @NotNull JuicerRecipe m_6729_(@NotNull ResourceLocation pRecipeId, @NotNull JsonObject pJson) {
        // 读取模式，默认为榨汁模式
        String mode = GsonHelper.m_13851_(pJson, "mode", "juice");
        // Any value other than exactly "mixed", including a misspelling, falls back to juice mode.
        boolean isMixedMode = "mixed".equals(mode);
        
        int craftTime = GsonHelper.m_13824_(pJson, "time", 200);
        
        if (isMixedMode) {
            // 混合模式：物品 + 流体 → 物品
            JsonObject inputObj = GsonHelper.m_13930_(pJson, "input");
            
            // 输入流体
            String inputFluidId = GsonHelper.m_13906_(inputObj, "fluid");
            // Each id lookup is wrapped in requireNonNull, so a null registry result throws and
            // stops this recipe from being read.
            Fluid inputFluidType = Objects.requireNonNull(ForgeRegistries.FLUIDS.getValue(ResourceLocation.parse(inputFluidId)));
            // Required tank amount for a mixed match, 250 when absent.
            int inputFluidAmount = GsonHelper.m_13824_(inputObj, "amount", 250);
            FluidStack inputFluid = new FluidStack(inputFluidType, inputFluidAmount);
            
            // 输入物品列表
            JsonArray itemsArray = GsonHelper.m_13933_(inputObj, "items");
            List<ItemStack> inputItems = new ArrayList<>();
            itemsArray.forEach(elem -> {
                JsonObject itemObj = elem.getAsJsonObject();
                String itemId = GsonHelper.m_13906_(itemObj, "item");
                // Each count, default 1, is stored on the stack and later compared with summed
                // slot counts; count 2 needs two of that item across all slots.
                int count = GsonHelper.m_13824_(itemObj, "count", 1);
                ItemStack stack = new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(itemId))));
                stack.m_41764_(count);
                inputItems.add(stack);
            });
            
            // 输出
            JsonObject outputObj = GsonHelper.m_13930_(pJson, "output");
            String resultItemId = GsonHelper.m_13906_(outputObj, "item");
            ItemStack resultItem = new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(resultItemId))));
            // The result count stays separate from resultItem, which is built with a count of 1.
            int resultCount = GsonHelper.m_13824_(outputObj, "count", 1);
            
            // 容器物品
            String extractItemId = GsonHelper.m_13906_(outputObj, "container");
            ItemStack extractItem = new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(extractItemId))));
            
            // 流体颜色
            int fluidColor = GsonHelper.m_13824_(pJson, "fluid_color", 0xFFFFFFFF);
            
            return new JuicerRecipe(pRecipeId, craftTime, inputItems, inputFluid, resultItem, resultCount, fluidColor, extractItem);
        } else {
            // 榨汁模式：果肉 → 果汁
            JsonObject inputObj = GsonHelper.m_13930_(pJson, "input");
            
            // 输入物品（果肉）
            String inputItemId = GsonHelper.m_13906_(inputObj, "item");
            ItemStack inputItem = new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(inputItemId))));
            
            // 每个物品产出的流体量（毫桶）
            int mbPerItem = GsonHelper.m_13824_(inputObj, "fluid", 200);
            
            // 输出流体（果汁）
            JsonObject outputObj = GsonHelper.m_13930_(pJson, "output");
            String resultFluidId = GsonHelper.m_13906_(outputObj, "fluid");
            Fluid resultFluidType = Objects.requireNonNull(ForgeRegistries.FLUIDS.getValue(ResourceLocation.parse(resultFluidId)));
            // The result stack holds one item's share; calculateTotalOutput scales it by the slot
            // count.
            FluidStack resultFluid = new FluidStack(resultFluidType, mbPerItem);
            
            // 可选：提取配置
            ItemStack extractItem = ItemStack.f_41583_;
            int extractFluidCost = 0;
            ItemStack extractResult = ItemStack.f_41583_;
            
            // Without an extract key the container stays f_41583_, which canExtractWithItem and
            // the network writer treat as no extraction.
            if (pJson.has("extract")) {
                JsonObject extractObj = GsonHelper.m_13930_(pJson, "extract");
                String extractItemId = GsonHelper.m_13906_(extractObj, "container");
                extractItem = new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(extractItemId))));
                // Fluid used per extraction, 250 when absent.
                extractFluidCost = GsonHelper.m_13824_(extractObj, "fluid", 250);
                String extractResultId = GsonHelper.m_13906_(extractObj, "result");
                extractResult = new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(extractResultId))));
            }
            
            return new JuicerRecipe(pRecipeId, inputItem, mbPerItem, resultFluid, craftTime, extractItem, extractFluidCost, extractResult);
        }
    }

    @Override
    public JuicerRecipe m_8005_(@NotNull ResourceLocation pRecipeId, FriendlyByteBuf pBuffer) {
        // 读取模式标志
        boolean isMixedMode = pBuffer.readBoolean();
        int craftTime = pBuffer.readInt();
        
        if (isMixedMode) {
            // 混合模式
            int itemsSize = pBuffer.readInt();
            List<ItemStack> inputItems = new ArrayList<>();
            for (int i = 0; i < itemsSize; i++) {
                // Stacks keep their counts, which carry each input's required amount.
                inputItems.add(pBuffer.m_130267_());
            }
            FluidStack inputFluid = FluidStack.readFromPacket(pBuffer);
            ItemStack resultItem = pBuffer.m_130267_();
            int resultCount = pBuffer.readInt();
            int fluidColor = pBuffer.readInt();
            ItemStack extractItem = pBuffer.m_130267_();
            
            return new JuicerRecipe(pRecipeId, craftTime, inputItems, inputFluid, resultItem, resultCount, fluidColor, extractItem);
        } else {
            // 榨汁模式
            ItemStack inputItem = pBuffer.m_130267_();
            int mbPerItem = pBuffer.readInt();
            FluidStack resultFluid = FluidStack.readFromPacket(pBuffer);
            
            // When false, the extraction fields keep the same defaults that the JSON reader uses.
            boolean hasExtract = pBuffer.readBoolean();
            ItemStack extractItem = ItemStack.f_41583_;
            int extractFluidCost = 0;
            ItemStack extractResult = ItemStack.f_41583_;
            
            if (hasExtract) {
                extractItem = pBuffer.m_130267_();
                extractFluidCost = pBuffer.readInt();
                extractResult = pBuffer.m_130267_();
            }
            
            return new JuicerRecipe(pRecipeId, inputItem, mbPerItem, resultFluid, craftTime, extractItem, extractFluidCost, extractResult);
        }
    }

    @Override
    public void m_6178_(FriendlyByteBuf pBuffer, JuicerRecipe pRecipe) {
        // 写入模式标志
        pBuffer.writeBoolean(pRecipe.isMixedMode());
        pBuffer.writeInt(pRecipe.getCraftTime());
        
        if (pRecipe.isMixedMode()) {
            // 混合模式
            pBuffer.writeInt(pRecipe.getInputItems().size());
            for (ItemStack stack : pRecipe.getInputItems()) {
                pBuffer.m_130055_(stack);
            }
            pRecipe.getRequiredInputFluid().writeToPacket(pBuffer);
            pBuffer.m_130055_(pRecipe.getMixedResultItem());
            pBuffer.writeInt(pRecipe.getMixedResultCount());
            pBuffer.writeInt(pRecipe.getMixedFluidColor());
            // Mixed mode always sends its container, with no presence flag.
            pBuffer.m_130055_(pRecipe.getMixedExtractItem());
        } else {
            // 榨汁模式
            pBuffer.m_130055_(pRecipe.getInputItem());
            pBuffer.writeInt(pRecipe.getMbPerItem());
            pRecipe.getResultFluid().writeToPacket(pBuffer);
            
            // The cost and result are sent only when a container is set; otherwise the reader
            // falls back to 0 and f_41583_.
            boolean hasExtract = !pRecipe.getExtractItem().m_41619_();
            pBuffer.writeBoolean(hasExtract);
            
            if (hasExtract) {
                pBuffer.m_130055_(pRecipe.getExtractItem());
                pBuffer.writeInt(pRecipe.getExtractFluidCost());
                pBuffer.m_130055_(pRecipe.getExtractResult());
            }
        }
    }
}
