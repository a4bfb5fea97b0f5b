/*
 * Shows a paged 3×4 grid of every registered block except air, filtered by the search box, and
 * passes the clicked block to BlockFinder.setTargetBlock before closing. The search and the
 * Previous/Next buttons change filteredBlocks and currentPage and then call rebuildButtons, which
 * replaces the page's buttons and the navigation pair. The block buttons carry only a tooltip.
 * extractRenderState redraws the icons, page number and result count each frame from the same grid
 * maths, so the two layouts must stay in step.
 */
package com.peltanex.compassblockfinder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockSelectionScreen extends Screen {

    /**
     * Equals COLUMNS × ROWS (3 × 4); rows come from pageIndex / COLUMNS, so the page size alone
     * decides how many rows fill.
     */
    private static final int BLOCKS_PER_PAGE = 12;
    private static final int COLUMNS = 3;
    private static final int ROWS = 4;
    private static final int BUTTON_WIDTH = 90;
    private static final int BUTTON_HEIGHT = 32;
    private static final int SPACING = 6;

    /**
     * Every registered block except air, in registry order, built once per screen. filteredBlocks
     * holds the current search result, refilled in place, and is what pages index into.
     */
    private final List<Block> allBlocks;
    private final List<Block> filteredBlocks = new ArrayList<>();
    private EditBox searchBox;
    private int currentPage = 0;
    private final List<Button> blockButtons = new ArrayList<>();
    private Button previousButton;
    private Button nextButton;

    public BlockSelectionScreen() {
        super(Component.literal("Choose a Block"));
        this.allBlocks = BuiltInRegistries.BLOCK.stream()
                .filter(block -> block != Blocks.AIR)
                .toList();
        this.filteredBlocks.addAll(allBlocks);
    }

    @Override
    protected void init() {
        super.init();

        // init runs again on a resize; the typed text is kept, set before the responder so the
        // results and page shown stay as they are.
        String query = this.searchBox == null ? "" : this.searchBox.getValue();
        this.searchBox = new EditBox(this.font, this.width / 2 - 150, 35, 300, 20, Component.literal("Search"));
        this.searchBox.setHint(Component.literal("Search blocks..."));
        this.searchBox.setValue(query);
        // currentPage is reset at once, while the filtering itself is handed to minecraft.execute.
        this.searchBox.setResponder(text -> {
            currentPage = 0;
            this.minecraft.execute(() -> updateSearch(text));
        });
        this.addRenderableWidget(this.searchBox);

        rebuildButtons();
    }

    /**
     * Matches the trimmed, lower-cased query as a substring of each block's registry path,
     * ignoring the namespace, so "oak_lo" finds oak_log. An empty query restores all blocks, and
     * results always open on page 0.
     */
    private void updateSearch(String search) {
        String query = search.toLowerCase().trim();
        List<Block> results = new ArrayList<>();

        if (query.isEmpty()) {
            results.addAll(allBlocks);
        } else {
            for (Block block : allBlocks) {
                String name = BuiltInRegistries.BLOCK.getKey(block).getPath().toLowerCase();
                if (name.contains(query)) {
                    results.add(block);
                }
            }
        }

        this.filteredBlocks.clear();
        this.filteredBlocks.addAll(results);
        this.currentPage = 0;
        int totalPages = getTotalPages();
        if (this.currentPage >= totalPages) {
            this.currentPage = Math.max(0, totalPages - 1);
        }
        rebuildButtons();
    }

    private void rebuildButtons() {
        // Old page buttons are removed first; otherwise every search or page change would stack
        // another layer of buttons on the screen.
        for (Button button : this.blockButtons) {
            this.removeWidget(button);
        }
        this.blockButtons.clear();

        // 3 × 90 + 2 × 6 = 282 pixels wide and centred, so a 400-wide screen gives startX 59.
        int totalWidth = COLUMNS * BUTTON_WIDTH + (COLUMNS - 1) * SPACING;
        int startX = (this.width - totalWidth) / 2;
        int startY = 70;

        int firstIndex = this.currentPage * BLOCKS_PER_PAGE;
        int lastIndex = Math.min(this.filteredBlocks.size(), firstIndex + BLOCKS_PER_PAGE);

        for (int i = firstIndex; i < lastIndex; i++) {
            Block block = this.filteredBlocks.get(i);
            int pageIndex = i - firstIndex;
            // Fills row by row: pageIndex 7 gives column 1, row 2, so x = startX + 96 and y = 70 +
            // 76 = 146.
            int column = pageIndex % COLUMNS;
            int row = pageIndex / COLUMNS;

            int x = startX + column * (BUTTON_WIDTH + SPACING);
            int y = startY + row * (BUTTON_HEIGHT + SPACING);

            String name = BuiltInRegistries.BLOCK.getKey(block).getPath();

            // The label is empty because extractRenderState draws the item icon over the button
            // and the name shows only as a tooltip.
            Button blockButton = Button.builder(Component.empty(), btn -> selectBlock(block))
                    .bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .build();

            blockButton.setTooltip(Tooltip.create(Component.literal(name)));

            this.addRenderableWidget(blockButton);
            this.blockButtons.add(blockButton);
        }

        addNavigationButtons();
    }

    private void selectBlock(Block block) {
        String name = BuiltInRegistries.BLOCK.getKey(block).getPath();
        System.out.println("Selected block: " + name);

        BlockFinder.setTargetBlock(block);

        // A null screen returns to the game with the target already stored.
        this.minecraft.gui.setScreen(null);
    }

    private void addNavigationButtons() {
        // Null only on the first build; afterwards the old pair is removed so the new pair below
        // replaces it.
        if (this.previousButton != null) {
            this.removeWidget(this.previousButton);
        }
        if (this.nextButton != null) {
            this.removeWidget(this.nextButton);
        }

        int totalPages = getTotalPages();
        int navigationWidth = 100;
        int navigationHeight = 20;
        int navigationY = this.height - 30;

        // Both handlers capture totalPages, which stays current because the pair is rebuilt on
        // every rebuildButtons call. The active flags grey out Previous on page 0 and Next on the
        // last page.
        this.previousButton = Button.builder(Component.literal("◀ Previous"), btn -> {
            if (this.currentPage > 0) {
                this.currentPage--;
                rebuildButtons();
            }
        }).bounds(this.width / 2 - 160, navigationY, navigationWidth, navigationHeight).build();
        this.previousButton.active = this.currentPage > 0;
        this.addRenderableWidget(this.previousButton);

        this.nextButton = Button.builder(Component.literal("Next ▶"), btn -> {
            if (this.currentPage < totalPages - 1) {
                this.currentPage++;
                rebuildButtons();
            }
        }).bounds(this.width / 2 + 60, navigationY, navigationWidth, navigationHeight).build();
        this.nextButton.active = this.currentPage < totalPages - 1;
        this.addRenderableWidget(this.nextButton);
    }

    private int getTotalPages() {
        // Ceiling division with a floor of one: 25 blocks give (25 + 11) / 12 = 3 pages, and an
        // empty result still shows page 1 of 1.
        return Math.max(1, (this.filteredBlocks.size() + BLOCKS_PER_PAGE - 1) / BLOCKS_PER_PAGE);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        super.extractRenderState(graphics, mouseX, mouseY, delta);

        graphics.text(this.font, this.title, this.width / 2 - this.font.width(this.title) / 2, 15, 0xFFFFFFFF, true);

        // Same layout as rebuildButtons, so each icon lands on its own button; change both
        // together.
        int totalWidth = COLUMNS * BUTTON_WIDTH + (COLUMNS - 1) * SPACING;
        int startX = (this.width - totalWidth) / 2;
        int startY = 70;

        int firstIndex = this.currentPage * BLOCKS_PER_PAGE;
        int lastIndex = Math.min(this.filteredBlocks.size(), firstIndex + BLOCKS_PER_PAGE);

        // Draw icons
        for (int i = firstIndex; i < lastIndex; i++) {
            Block block = this.filteredBlocks.get(i);
            int pageIndex = i - firstIndex;
            int column = pageIndex % COLUMNS;
            int row = pageIndex / COLUMNS;

            int buttonX = startX + column * (BUTTON_WIDTH + SPACING);
            int buttonY = startY + row * (BUTTON_HEIGHT + SPACING);
            // Centres the 16-pixel item icon across the button (45 − 8 = 37 pixels in) and sets it
            // 8 pixels down inside the 32-pixel height.
            int iconX = buttonX + (BUTTON_WIDTH / 2) - 8;
            int iconY = buttonY + 8;

            Item item = block.asItem();
            if (item != null) {
                graphics.item(new ItemStack(item), iconX, iconY);
            }
        }

        int totalPages = getTotalPages();
        String pageText = "Page " + (this.currentPage + 1) + " / " + totalPages;
        graphics.text(this.font, Component.literal(pageText), this.width / 2 - this.font.width(pageText) / 2, this.height - 24, 0xFFFFFFFF, false);

        String resultsText = this.filteredBlocks.size() + " blocks";
        graphics.text(this.font, Component.literal(resultsText), 10, this.height - 15, 0xFFFFFFFF, false);
    }

    @Override
    public void onClose() {
        this.minecraft.gui.setScreen(null);
    }

    @Override
    public boolean isPauseScreen() {
        // False keeps a single-player game running while the list is open.
        return false;
    }
}
