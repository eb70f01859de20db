-- Sample database of the app, in plain text. The build turns it into the asset dict.db.
PRAGMA user_version = 1;

CREATE TABLE ads (id INTEGER PRIMARY KEY, open_app INTEGER, open_video INTEGER, open_banner_footer INTEGER);
CREATE TABLE hits (id INTEGER PRIMARY KEY, video INTEGER, post INTEGER);

CREATE TABLE alphabet (id INTEGER PRIMARY KEY, word TEXT, type TEXT, pronunciation TEXT);
INSERT INTO alphabet VALUES
(1, 'A', 'vowel', '/eɪ/ as in "day"'),
(2, 'B', 'consonant', '/biː/ as in "be"'),
(3, 'C', 'consonant', '/siː/'),
(4, 'E', 'vowel', '/iː/ as in "see"');

CREATE TABLE test_category (id INTEGER PRIMARY KEY, name TEXT, code TEXT, parent_id INTEGER);
INSERT INTO test_category VALUES
(1, 'Study Centre', 'study-centre', 0),
(2, 'Pronunciation', 'pronunciation', 0),
(3, 'Exam Practice', 'exam-practice', 0),
(11, 'Grammar', 'grammar', 1),
(12, 'Vocabulary', 'vocabulary', 1),
(21, 'Vowels', 'vowels', 2),
(22, 'Consonants', 'consonants', 2),
(31, 'Reading', 'reading', 3),
(32, 'Listening', 'listening', 3),
(111, 'Tenses', 'tenses', 11),
(112, 'Articles', 'articles', 11),
(121, 'Food words', 'food-words', 12),
(122, 'Travel words', 'travel-words', 12),
(211, 'Short vowels', 'short-vowels', 21),
(212, 'Long vowels', 'long-vowels', 21),
(221, 'Voiced consonants', 'voiced', 22),
(222, 'Voiceless consonants', 'voiceless', 22),
(311, 'Short texts', 'short-texts', 31),
(312, 'Long texts', 'long-texts', 31),
(321, 'Dialogues', 'dialogues', 32),
(322, 'Announcements', 'announcements', 32);

CREATE TABLE test_unit (id INTEGER PRIMARY KEY, category_id INTEGER, title TEXT, code TEXT, content TEXT, type TEXT, score TEXT);
INSERT INTO test_unit VALUES
(1, 111, 'Present simple', 'present-simple', '<h2>Present simple</h2><p>She ___ (work) in a bank. Answer: works.</p>', 'quiz', '10'),
(2, 111, 'Past simple', 'past-simple', '<h2>Past simple</h2><p>Yesterday I ___ (go) home early. Answer: went.</p>', 'quiz', '10'),
(3, 112, 'A or an', 'a-an', '<h2>A or an</h2><p>I ate ___ apple. Answer: an.</p>', 'quiz', '10'),
(4, 112, 'The', 'the', '<h2>The</h2><p>___ sun is hot. Answer: The.</p>', 'quiz', '10'),
(5, 121, 'Fruit', 'fruit', '<h2>Fruit</h2><p>Which one is yellow: banana or apple? Answer: banana.</p>', 'quiz', '10'),
(6, 121, 'Drinks', 'drinks', '<h2>Drinks</h2><p>Tea or coffee? Both are drinks.</p>', 'quiz', '10'),
(7, 122, 'At the airport', 'airport', '<h2>At the airport</h2><p>Where do you show your passport? Answer: at passport control.</p>', 'quiz', '10'),
(8, 122, 'At the hotel', 'hotel', '<h2>At the hotel</h2><p>I would like to ___ a room. Answer: book.</p>', 'quiz', '10'),
(9, 211, 'The sound /ɪ/', 'short-i', '<h2>/ɪ/</h2><p>ship, sit, bin</p>', 'lesson', '5'),
(10, 211, 'The sound /æ/', 'short-a', '<h2>/æ/</h2><p>cat, hat, map</p>', 'lesson', '5'),
(11, 212, 'The sound /iː/', 'long-i', '<h2>/iː/</h2><p>sheep, seat, bean</p>', 'lesson', '5'),
(12, 212, 'The sound /uː/', 'long-u', '<h2>/uː/</h2><p>food, blue, moon</p>', 'lesson', '5'),
(13, 221, 'The sound /b/', 'b', '<h2>/b/</h2><p>bag, rob</p>', 'lesson', '5'),
(14, 221, 'The sound /v/', 'v', '<h2>/v/</h2><p>van, love</p>', 'lesson', '5'),
(15, 222, 'The sound /p/', 'p', '<h2>/p/</h2><p>pen, cup</p>', 'lesson', '5'),
(16, 222, 'The sound /f/', 'f', '<h2>/f/</h2><p>fan, leaf</p>', 'lesson', '5'),
(17, 311, 'A note', 'note', '<h2>A note</h2><p>Back at six. Milk in the fridge. Where is the milk? Answer: in the fridge.</p>', 'quiz', '10'),
(18, 311, 'A sign', 'sign', '<h2>A sign</h2><p>No parking. What must you not do? Answer: park.</p>', 'quiz', '10'),
(19, 312, 'A letter', 'letter', '<h2>A letter</h2><p>Dear Ann, thank you for the book. What did Ann send? Answer: a book.</p>', 'quiz', '10'),
(20, 312, 'A story', 'story', '<h2>A story</h2><p>Tom lost his key and found it in his shoe. Where was the key? Answer: in his shoe.</p>', 'quiz', '10'),
(21, 321, 'In a shop', 'shop', '<h2>In a shop</h2><p>How much is this? It is five pounds.</p>', 'quiz', '10'),
(22, 321, 'On the phone', 'phone', '<h2>On the phone</h2><p>Can I speak to Sam? Sorry, he is out.</p>', 'quiz', '10'),
(23, 322, 'At the station', 'station', '<h2>At the station</h2><p>The train to York leaves from platform two.</p>', 'quiz', '10'),
(24, 322, 'At school', 'school', '<h2>At school</h2><p>Classes start at nine tomorrow.</p>', 'quiz', '10');

CREATE TABLE collocations (id INTEGER PRIMARY KEY, word TEXT, code TEXT, type TEXT, bre TEXT, ame TEXT, context TEXT, status INTEGER DEFAULT 0);
INSERT INTO collocations VALUES
(1, 'make a decision', 'make-a-decision', 'verb + noun', '/meɪk ə dɪˈsɪʒn/', '/meɪk ə dɪˈsɪʒn/', '<p>We need to <b>make a decision</b> today.</p>', 1),
(2, 'make progress', 'make-progress', 'verb + noun', '/meɪk ˈprəʊɡres/', '/meɪk ˈprɑːɡres/', '<p>She is <b>making</b> good <b>progress</b> in English.</p>', 1),
(3, 'take a break', 'take-a-break', 'verb + noun', '/teɪk ə breɪk/', '/teɪk ə breɪk/', '<p>Let''s <b>take a break</b> for ten minutes.</p>', 1),
(4, 'take place', 'take-place', 'verb + noun', '/teɪk pleɪs/', '/teɪk pleɪs/', '', 0),
(5, 'heavy rain', 'heavy-rain', 'adjective + noun', '/ˈhevi reɪn/', '/ˈhevi reɪn/', '', 0),
(6, 'strong coffee', 'strong-coffee', 'adjective + noun', '/strɒŋ ˈkɒfi/', '/strɔːŋ ˈkɔːfi/', '', 0);
CREATE TABLE favourite_collocations (id INTEGER PRIMARY KEY AUTOINCREMENT, collocations_id INTEGER);
CREATE TABLE recent_collocations (id INTEGER PRIMARY KEY AUTOINCREMENT, collocations_id INTEGER);

CREATE TABLE english (id INTEGER PRIMARY KEY, word TEXT, type TEXT, pronunciation TEXT, mean TEXT, content TEXT, status INTEGER DEFAULT 0, content_oxford TEXT, status_oxford INTEGER DEFAULT 0);
INSERT INTO english VALUES
(1, 'apple', 'noun', '/ˈæpl/', 'a round fruit', '<h3>apple</h3><p>a round fruit with red, yellow or green skin</p>', 1, '<h3>apple</h3><p>a hard round fruit with red or green skin (Oxford)</p>', 1),
(2, 'apply', 'verb', '/əˈplaɪ/', 'to ask formally', '<h3>apply</h3><p>to make a formal request, usually in writing</p>', 1, '<h3>apply</h3><p>to make a formal request for something (Oxford)</p>', 1),
(3, 'book', 'noun', '/bʊk/', 'pages to read', '<h3>book</h3><p>a set of printed pages fastened together</p>', 1, '<h3>book</h3><p>a written work published as printed pages (Oxford)</p>', 1),
(4, 'banana', 'noun', '/bəˈnɑːnə/', 'a long yellow fruit', '', 0, '', 0),
(5, 'happy', 'adjective', '/ˈhæpi/', 'feeling pleasure', '', 0, '', 0),
(6, 'pineapple', 'noun', '/ˈpaɪnæpl/', 'a large tropical fruit', '', 0, '', 0);
CREATE TABLE thai (id INTEGER PRIMARY KEY, word TEXT, type TEXT, pronunciation TEXT, mean TEXT, content TEXT, status INTEGER DEFAULT 0, content_oxford TEXT, status_oxford INTEGER DEFAULT 0);
INSERT INTO thai VALUES
(1, 'แมว', 'noun', 'maeo', 'cat', '<h3>แมว</h3><p>cat: a small animal with soft fur</p>', 1, '<h3>แมว</h3><p>cat (Oxford)</p>', 1),
(2, 'หมา', 'noun', 'maa', 'dog', '<h3>หมา</h3><p>dog: an animal kept as a pet</p>', 1, '<h3>หมา</h3><p>dog (Oxford)</p>', 1),
(3, 'บ้าน', 'noun', 'baan', 'house', '<h3>บ้าน</h3><p>house, home</p>', 1, '<h3>บ้าน</h3><p>house (Oxford)</p>', 1),
(4, 'น้ำ', 'noun', 'naam', 'water', '', 0, '', 0),
(5, 'ไฟ', 'noun', 'fai', 'fire', '', 0, '', 0),
(6, 'รถ', 'noun', 'rot', 'car', '', 0, '', 0);
CREATE TABLE favourite_english (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER);
CREATE TABLE favourite_thai (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER);
CREATE TABLE history_english (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER);
CREATE TABLE history_thai (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER);

CREATE TABLE culture (id INTEGER PRIMARY KEY, word TEXT, type TEXT, content TEXT, status INTEGER DEFAULT 0);
INSERT INTO culture VALUES
(1, 'Thanksgiving', 'festival', '<p>A holiday in the US in November, when families eat turkey together.</p>', 1),
(2, 'Halloween', 'festival', '<p>31 October, when children dress up and go trick-or-treating.</p>', 1),
(3, 'Boxing Day', 'holiday', '<p>26 December, a public holiday in Britain.</p>', 1),
(4, 'Guy Fawkes Night', 'festival', '', 0),
(5, 'Pancake Day', 'festival', '', 0),
(6, 'Valentine''s Day', 'festival', '', 0);
CREATE TABLE favourite_culture (id INTEGER PRIMARY KEY AUTOINCREMENT, culture_id INTEGER);

CREATE TABLE thesaurus (id INTEGER PRIMARY KEY, word TEXT, type TEXT, status INTEGER DEFAULT 0);
INSERT INTO thesaurus VALUES
(1, 'big', 'adjective', 1), (2, 'small', 'adjective', 1), (3, 'happy', 'adjective', 1),
(4, 'sad', 'adjective', 0), (5, 'fast', 'adjective', 0), (6, 'slow', 'adjective', 0);
CREATE TABLE thesaurus_word (id INTEGER PRIMARY KEY AUTOINCREMENT, thesaurus_id INTEGER, word TEXT, type TEXT, content TEXT);
INSERT INTO thesaurus_word (thesaurus_id, word, type, content) VALUES
(1, 'large', 'adjective', 'bigger than usual'),
(1, 'huge', 'adjective', 'very big'),
(2, 'little', 'adjective', 'small in size'),
(2, 'tiny', 'adjective', 'very small'),
(3, 'glad', 'adjective', 'pleased about something'),
(3, 'cheerful', 'adjective', 'happy and positive');
CREATE TABLE favourite_thesaurus (id INTEGER PRIMARY KEY AUTOINCREMENT, thesaurus_id INTEGER);

CREATE TABLE topic (id INTEGER PRIMARY KEY, code TEXT, word TEXT, name TEXT, content TEXT);
INSERT INTO topic VALUES
(1, 'food', 'Food', 'Food and drink', '<h3>Food and drink</h3><p>Words for what we eat and drink.</p>'),
(2, 'reading', 'Reading', 'Books and reading', '<h3>Books and reading</h3><p>Words about books.</p>'),
(3, 'feelings', 'Feelings', 'Feelings', '<h3>Feelings</h3><p>Words for how we feel.</p>');
-- dict is the word table that word_id points into
CREATE TABLE topic_word (id INTEGER PRIMARY KEY AUTOINCREMENT, topic_id INTEGER, dict TEXT, word_id INTEGER);
INSERT INTO topic_word (topic_id, dict, word_id) VALUES (1, 'english', 1), (1, 'english', 4), (1, 'english', 6), (2, 'english', 3), (2, 'english', 2), (3, 'english', 5), (3, 'english', 2),
(1, 'thai', 4), (2, 'thai', 3), (3, 'thai', 1), (3, 'thai', 2);

CREATE TABLE record (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, file TEXT, status INTEGER);
INSERT INTO record (name, file, status) VALUES
('apple', 'you_1700000000000.mp3', 1),
('book', 'you_1700000100000.mp3', 1),
('draft', 'you_1700000200000.mp3', 0);
