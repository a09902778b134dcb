package com.ixvavan.kaleidoscope_fragrantorchard.block.tree;

import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Apple Sapling Block = Một cây giống đặc biệt mọc ra cây táo
 */
public class AppleSaplingBlock extends SaplingBlock {

    /**
     * Constructor chính của Block cây giống táo
     *
     * @param properties Thuộc tính của khối
     */
    public AppleSaplingBlock(BlockBehaviour.Properties properties) {

        // super(new AppleTreeGrower(), properties) = gọi constructor của SaplingBlock GỐC, truyền 2 THAM SỐ
        // super = từ khóa của Java, gọi constructor của lớp cha (ở đây là SaplingBlock)
        super(new AppleTreeGrower(), /* Tham số 1: AppleTreeGrower - "bộ não" điều khiển cách mọc cây */
                properties /* Tham số 2: Truyền "properties" vào để cấu hình riêng */
        );
    }
}
