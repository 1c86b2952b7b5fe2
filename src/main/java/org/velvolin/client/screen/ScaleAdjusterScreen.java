/*
 * Client screen where a player types a height in centimetres (1 to 999) and confirms it. Init
 * centres a 220 by 160 layout area and builds the filtered text box and the Confirm button. Render
 * draws the label, the box, a hint and a large texture by hand. Confirm parses the text, sends
 * SetScalePacket and then ScaleDonePacket to the server, and closes the screen. The screen does
 * not pause the game and does not close on Escape.
 */
package org.velvolin.client.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.velvolin.network.ModMessages;
import org.velvolin.network.ScaleDonePacket;
import org.velvolin.network.SetScalePacket;

/**
 * 身高調整 GUI
 */
public class ScaleAdjusterScreen extends Screen {

    /**
     * The namespace is "mansion", not the mod id, so the texture is looked up under that
     * namespace's resources.
     */
    private static final ResourceLocation PROFILE_TEXTURE = new ResourceLocation("mansion", "textures/gui/pekhui.png");
    private static final int GUI_WIDTH = 220;
    private static final int GUI_HEIGHT = 160;

    private EditBox heightInput;
    private int leftPos;
    private int topPos;

    public ScaleAdjusterScreen() {
        super(Component.m_237113_("Scale Screen"));
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // 計算置中位置
        this.leftPos = (this.f_96543_ - GUI_WIDTH) / 2;
        this.topPos = (this.f_96544_ - GUI_HEIGHT) / 2;

        // 身高輸入框
        this.heightInput = new EditBox(
                this.f_96547_,
                this.leftPos + 69,
                this.topPos + 50,
                85,
                20,
                Component.m_237113_("")
        );
        // Three characters are enough for 999, the largest value the filter accepts.
        this.heightInput.m_94199_(3);
        this.heightInput.m_94144_("");
        // The filter accepts the empty string so the box can be cleared, and otherwise accepts
        // only text that parses to 1..999. "0", "-5", "12a" and "-" are all rejected, so the box
        // never holds an out-of-range number.
        this.heightInput.m_94153_(input -> {
            if (input.isEmpty()) return true;
            try {
                int val = Integer.parseInt(input);
                return val >= 1 && val <= 999;
            } catch (NumberFormatException e) {
                return false;
            }
        });
        // 輸入框在 render 中手動繪製，只加入互動
        this.m_7787_(this.heightInput);
        // The button's centre, 89 + 22.5 = 111.5, lines up with the centre of the 85-wide box
        // starting at 69, 69 + 42.5 = 111.5.
        this.m_142416_(Button.m_253074_(Component.m_237113_("Confirm"), button -> this.applyHeight())
                .m_252987_(this.leftPos + 89, this.topPos + 90, 45, 20).m_253136_());
    }

    /**
     * Empty text still gets here because the filter allows it. parseInt then throws, and the
     * player sees the invalid-number message instead of a packet being sent.
     */
    private void applyHeight() {
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;

        try {
            int height = Integer.parseInt(this.heightInput.m_94155_());
            // The height packet goes out before ScaleDonePacket. The server's SetScalePacket
            // handler checks the 1..999 range again.
            ModMessages.sendToServer(new SetScalePacket(height));
            ModMessages.sendToServer(new ScaleDonePacket());
            this.f_96541_.f_91074_.m_5661_(
                    Component.m_237113_("§aSending height: " + height + " cm"),
                    true
            );
            // The screen closes only after a valid number has been sent; on bad input it stays
            // open.
            this.m_7379_();

        } catch (NumberFormatException e) {
            // 輸入錯誤
            this.f_96541_.f_91074_.m_5661_(
                    Component.m_237113_("§cInvalid number!"),
                    true
            );
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // 渲染背景
        this.m_280273_(guiGraphics);

        // 渲染 "cm" 標籤在輸入框右邊
        guiGraphics.m_280056_(
                this.f_96547_,
                "cm",
                this.leftPos + 160,
                this.topPos + 50,
                0xFFFFFF,
                false
        );

        // 渲染輸入框
        this.heightInput.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // 渲染提示文字
        guiGraphics.m_280137_(
                this.f_96547_,
                "§8@mansion scale height system",
                80,
                10,
                0x666666
        );

        int imageWidth = 285;
        int imageHeight = 186;
        // leftPos + 110 is the horizontal centre of the 220-wide area. Subtracting 142 (285 / 2)
        // gives imageX = leftPos - 32. Because the image is 285 by 186, it reaches 33 past the
        // right edge, 25 above the top and 1 below the bottom.
        int imageX = this.leftPos + 110 - (imageWidth / 2);
        int imageY = this.topPos - 25;
        guiGraphics.m_280163_(
                PROFILE_TEXTURE,
                imageX, imageY,
                0.0F, 0.0F,
                imageWidth, imageHeight,
                imageWidth, imageHeight
        );

        // Called last, so the Confirm button added as a renderable widget is drawn over the
        // texture.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;  // 不暫停遊戲
    }

    @Override
    public boolean m_6913_() {
        return false;  // 禁用 ESC 關閉
    }
}
